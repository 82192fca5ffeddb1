package navi.route.model;

/** The name NaviObserver and ExtendedNaviListener use for a calculated route, NaviPath. */
public class CongestionGroup extends NaviPath {
}
