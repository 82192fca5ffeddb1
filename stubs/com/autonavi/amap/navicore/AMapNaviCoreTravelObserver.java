package com.autonavi.amap.navicore;

/**
 * Stand-in for the navigation engine's AMapNaviCoreTravelObserver (the native engine does not run
 * here): the callbacks of a walk or ride navigation.
 */
public interface AMapNaviCoreTravelObserver {
    boolean isPlaying();

    void onLocInfoUpdate(com.autonavi.ae.pos.LocInfo loc);

    void onNaviStop(int reason);

    void onNewRouteError(com.autonavi.ae.guide.model.CalcRouteInfo err);

    void onPlayTTS(com.autonavi.ae.guide.model.SoundInfo sound);

    void onRequestSend(boolean urgent, int action, int reqId, byte[] body, String url, String ua, String session, String key);

    void onUpdateCurrentRoute(int routeId, boolean changed);

    void onUpdateGPSSignalStrength(int strength);

    void onUpdateRouteData(int routeId, int segCount, int linkCount);

    void onUpdateTravelNaviInfo(com.autonavi.ae.guide.model.NaviInfoEvent event);

    void onReroute(int reason);
}
