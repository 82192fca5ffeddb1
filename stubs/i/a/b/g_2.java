package i.a.b;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/** Stand-in for greenDAO's Property under its shortened name, handing on to org.greenrobot.greendao.Property. */
public class g_2 extends Property {

    public g_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    public WhereCondition a(Object value) {
        return eq(value);
    }
}
