/*
 * Feeds ApiResultParser JSON envelopes of IsSuccess, ResultStatueCode and ResultValue and checks
 * what comes back for an object, an array, a failed call and bodies too short to be an envelope.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;

import java.util.List;

import org.junit.Test;

public class ApiResultParserTest {

    @Test
    public void parseGivesABeanForAnObjectAndAListForAnArray() {
        ApiResult one = ApiResultParser.parse(
                "{\"IsSuccess\":true,\"ResultStatueCode\":\"\",\"ResultValue\":{\"IsSuccess\":\"1\",\"Id\":\"7\",\"JiFen\":\"5\"}}",
                ParseUserActionResultBean.class);
        assertTrue(one.isSuccess());
        // The object ResultValue becomes one bean, so its JiFen of "5" is read straight from
        // getData.
        assertEquals("5", ((ParseUserActionResultBean) one.getData()).getJiFen());

        ApiResult many = ApiResultParser.parse(
                "{\"IsSuccess\":true,\"ResultStatueCode\":\"\",\"ResultValue\":[{\"Id\":\"1\"},{\"Id\":\"2\"}]}",
                ParseUserActionResultBean.class);
        // An array ResultValue comes back as a list of beans in order, so index 1 holds Id "2".
        List<?> list = (List<?>) many.getResult();
        assertEquals(2, list.size());
        assertEquals("2", ((ParseUserActionResultBean) list.get(1)).getId());
    }

    @Test
    public void aFailedCallKeepsItsMessageAndATooShortBodyGivesNull() {
        ApiResult failed = ApiResultParser.parse(
                "{\"IsSuccess\":false,\"ResultStatueCode\":\"no such record\",\"ResultValue\":null}",
                ParseUserActionResultBean.class);
        assertFalse(failed.isSuccess());
        assertEquals("no such record", failed.getMessage());
        assertNull(failed.getValue());

        // Both the typed form and the one-argument form give null rather than an empty result.
        assertNull(ApiResultParser.parse("{}", ParseUserActionResultBean.class));
        assertNull(ApiResultParser.parse("[]"));
    }
}
