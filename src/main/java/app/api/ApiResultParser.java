/*
 * Turns a server JSON envelope with IsSuccess, ResultStatueCode and ResultValue keys into an
 * ApiResult, reading ResultValue as a raw string, one Gson-mapped bean, or a list of beans. All
 * three parsers share the same rules: null or text under five characters gives null, and a missing
 * or JSON-null key leaves its field at the default (false or null). A parse failure still returns
 * the result, with value null and any flag or code read before the failure kept. The parse
 * overloads choose a parser, the two-argument one by checking whether ResultValue is an array.
 */
package app.api;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResultParser {
    public static ApiResult parseResult(String source){
       ApiResult ret=new ApiResult();
       // Five characters is the cutoff, so even "{}" returns null rather than an empty result, and
       // callers must check for null.
       if( source==null ||source.isEmpty() || source.length()<5){
           return null;
       }
        try {
            JSONObject jsonObject= new JSONObject(source);
            if(!jsonObject.isNull("IsSuccess"))
                ret.setSuccess(jsonObject.getBoolean("IsSuccess"));
            if(!jsonObject.isNull("ResultStatueCode"))
                ret.setStatusCode(jsonObject.getString("ResultStatueCode"));
            if(!jsonObject.isNull("ResultValue"))
                ret.setValue(jsonObject.getString("ResultValue"));

        } catch (Exception e) {
            e.printStackTrace();
            ret.setValue(null);
        }
        return ret;
    }

    public static <T> ApiResult parseObject(String source,Class<T> tClass){
        ApiResult ret=new ApiResult();
        if( source==null || source.isEmpty() || source.length()<5){
            return null;
        }
        try {
            JSONObject jsonObject= new JSONObject(source);
            if(!jsonObject.isNull("IsSuccess"))
                ret.setSuccess(jsonObject.getBoolean("IsSuccess"));
            if(!jsonObject.isNull("ResultStatueCode"))
                ret.setStatusCode(jsonObject.getString("ResultStatueCode"));
            if(!jsonObject.isNull("ResultValue")){
                // getJSONObject throws when ResultValue is an array or a plain string, and the
                // outer catch turns that into a null value while keeping the flag and code already
                // set.
                JSONObject itemObject =  jsonObject.getJSONObject("ResultValue");
                if(itemObject!=null){
                    try {
                        // Gson maps the object's matching keys onto tClass fields; a mapping error
                        // is caught here, so only the value is lost.
                        T t =new Gson().fromJson(itemObject.toString(),tClass);
                        ret.setValue(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret.setValue(null);
                    }
                }
                else {
                    ret.setValue(null);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            ret.setValue(null);
        }
        return ret;
    }

    public static <T> ApiResult parseList(String source,Class<T> tClass){
        ApiResult ret=new ApiResult();
        if( source==null || source.isEmpty() || source.length()<5){
            return null;
        }
        try {
            JSONObject jsonObject= new JSONObject(source);
            if(!jsonObject.isNull("IsSuccess"))
                ret.setSuccess(jsonObject.getBoolean("IsSuccess"));
            if(!jsonObject.isNull("ResultStatueCode"))
                ret.setStatusCode(jsonObject.getString("ResultStatueCode"));
            if(!jsonObject.isNull("ResultValue")){
                JSONArray itemArray =  jsonObject.getJSONArray("ResultValue");
                if(itemArray!=null){
                    List<T> ts=new ArrayList<>();
                    for (int i=0;i<itemArray.length();i++) {
                        // A non-object element or a Gson failure escapes to the outer catch, so
                        // the whole list is dropped and value is null; no partial list is kept.
                        JSONObject itemObject = itemArray.getJSONObject(i);
                        T t =new Gson().fromJson(itemObject.toString(),tClass);
                        ts.add(t);
                    }
                    ret.setValue(ts);
                }
                else ret.setValue(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret.setValue(null);
        }
        return ret;
    }

    /**
     * ResultValue decides: an array gives a List of tClass, anything else one tClass bean.
     */
    public static <T> ApiResult parse(String source,Class<T> tClass){
        try {
            // Example: a ResultValue of [{…},{…}] yields a two-element List, while a ResultValue
            // of {…} or no ResultValue key sends the text to parseObject. A null source skips the
            // check and reaches parseObject, which returns null.
            if(source!=null && new JSONObject(source).optJSONArray("ResultValue")!=null)
                return parseList(source,tClass);
        } catch (Exception e) {
            // Not a JSON object: parseObject gives the same answer for it.
        }
        return parseObject(source,tClass);
    }

    public static ApiResult parse(String source){
        return parseResult(source);
    }
}
