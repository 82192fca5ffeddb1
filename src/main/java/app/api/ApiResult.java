package app.api;

/**
 * Filled by ApiResultParser. isSuccess stays false and the other fields stay null when the
 * response lacks them.
 */
public class ApiResult {
    public boolean isSuccess;
    public String statusCode;
    public Object value;

    public void setSuccess(boolean success){
        this.isSuccess=success;
    }
    public Object getValue() {
        return value;
    }

    public boolean isSuccessful() {
        return isSuccess;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
