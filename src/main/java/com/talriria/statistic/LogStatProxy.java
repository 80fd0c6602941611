package com.talriria.statistic;

import android.util.Log;

import org.json.JSONObject;

/**
 * The game's stat backend: it takes every STAT_ type of Constants and writes each event it gets
 * to the Android log.
 */
public class LogStatProxy extends StatProxy
{
    /**
     * Seven STAT_ types are listed; one missing here is never registered with StatBridge.
     */
    private static final int[] STATS = {Constants.STAT_CREATE_ACCOUNT, Constants.STAT_CREATE_ROLE,
            Constants.STAT_PAY, Constants.STAT_LOGIN, Constants.STAT_CUSTOM_EVENT, Constants.STAT_DEAL,
            Constants.STAT_QUEST};

    @Override
    public void init()
    {
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void registerStats()
    {
        for (int stat : STATS)
        {
            registerStat(stat);
            StatBridge.registerStat(stat, this);
        }
    }

    @Override
    public void invokeStat(JSONObject props)
    {
        // optInt gives 0 when the stat field is absent, so such an event logs as stat 0.
        Log.i("GameStat", String.format("stat %d: %s", props.optInt(Constants.PARAMNAME_STAT), props));
    }
}
