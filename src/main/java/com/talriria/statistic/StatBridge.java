/*
 * Routes statistic events from the game's script side to registered StatProxy handlers, using only
 * static shared state. init stores the activity. registerProxy gives that activity to a proxy,
 * runs its init, and then runs registerStats so the proxy can add itself to stat codes through
 * registerStat. invokeStat parses a JSON string, reads its stat code, and forwards the parsed
 * object to every proxy in that code's set. onActivityDestroy tears all of this down.
 */
package com.talriria.statistic;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class StatBridge
{
    private static Cocos2dxActivity context;
    /**
     * Maps each stat code to the proxies that receive it. Because the values are sets, registering
     * one proxy twice for the same code still delivers each event to it once.
     */
    private static Map<Integer, Set<StatProxy>> statProxyMap = new HashMap<Integer, Set<StatProxy>>();
    private static Set<StatProxy> registerProxySet  = new HashSet<StatProxy>();

    public static void init(Cocos2dxActivity _context)
    {
        context = _context;
    }

    /**
     * init must run before this, because the current context is copied into the proxy here; a
     * proxy registered earlier keeps a null context.
     */
    public static void registerProxy(StatProxy proxy)
    {
        proxy.setContext(context);
        proxy.init();
        proxy.registerStats();
        registerProxySet.add(proxy);
    }

    public static void registerStat(int statType, StatProxy proxy)
    {
        Set<StatProxy> proxySet = statProxyMap.get(statType);
        if (null == proxySet)
        {
            proxySet = new HashSet<StatProxy>();
            statProxyMap.put(statType, proxySet);
        }
        proxySet.add(proxy);
    }

    /**
     * Calls destroy on every registered proxy, then empties both collections and drops the
     * context, so proxies must be registered again after the next init.
     */
    public static void onActivityDestroy()
    {
        for (StatProxy proxy : registerProxySet)
        {
            proxy.destroy();
        }
        statProxyMap.clear();
        registerProxySet.clear();
        context = null;
    }

    public static Set<StatProxy> getProxyByStat(int stat)
    {
        return statProxyMap.get(stat);
    }

    public static void invokeStat(String jsonStr, int luaCallback)
    {
        try
        {
            JSONObject props = new JSONObject(jsonStr);
            int stat = props.optInt(Constants.PARAMNAME_STAT, -1);
            Set<StatProxy> proxySet = statProxyMap.get(stat);
            if (null == proxySet || proxySet.isEmpty())
            {
                Log.d("GameStat", String.format("No proxy register the stat %d, don't report anything", stat));
                return;
            }

            // Every proxy receives the same JSONObject instance, in HashSet order, which is
            // unspecified.
            for (StatProxy proxy : proxySet)
            {
                Log.d("SDKBridge", String.format("Call proxy's stat %d", stat));
                proxy.invokeStat(props);
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON is only printed here; no proxy is called and the caller gets no error
            // signal.
            e.printStackTrace();
        }
    }
}
