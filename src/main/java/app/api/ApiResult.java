/*
 * Holds one server envelope after parsing: a success flag, the status-code string and a value of
 * type T. The getters only alias the two fields, so getValue, getData and getResult return the
 * same value, and isSuccess and isSuccessful return the same flag.
 */
package app.api;

public class ApiResult<T> {
    public boolean isSuccess;
    public String statusCode;
    public T value;

    public void setSuccess(boolean success){
        this.isSuccess=success;
    }
    public T getValue() {
        return value;
    }

    public boolean isSuccessful() {
        return isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public T getData() {
        return value;
    }

    public T getResult() {
        return value;
    }

    /**
     * The envelope's ResultStatueCode, which carries the server's message.
     */
    public String getMessage() {
        return statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
