package navi.route.model;

/** The outcome of a route calculation: its type, the route ids on success, the error otherwise. */
public class CalcResult {
    public int calcRouteType, errorCode;
    public String errorDescription, errorDetail;
    public int[] routeIds;

    public void setCalcRouteType(int calcRouteType) {
        this.calcRouteType = calcRouteType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setRouteIds(int[] routeIds) {
        this.routeIds = routeIds;
    }
}
