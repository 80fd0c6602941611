/*
 * Base class for a statistic handler driven by StatBridge: it receives the activity through
 * setContext, then init and registerStats, then matching events through invokeStat, and destroy at
 * teardown. It also keeps its own set of stat codes, which hasStat queries.
 */
package com.talriria.statistic;

import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public abstract class  StatProxy
{
    private Set<Integer> statsSet = new HashSet<Integer>();
    protected Cocos2dxActivity context;

    public abstract void init();
    public abstract void destroy();
    public abstract void registerStats();
    public abstract void invokeStat(JSONObject props);
    protected void registerStat(int stat)
    {
        statsSet.add(stat);
    }

    public boolean hasStat(int stat)
    {
        return statsSet.contains(stat);
    }
    public void setContext(Cocos2dxActivity context)
    {
        this.context = context;
    }
    protected Cocos2dxActivity getContext()
    {
        return this.context;
    }
}
