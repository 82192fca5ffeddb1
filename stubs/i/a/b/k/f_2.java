package i.a.b.k;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/** Stand-in for greenDAO's QueryBuilder under its shortened name, handing on to org.greenrobot.greendao.query.QueryBuilder. */
public class f_2<T> extends QueryBuilder<T> {

    public f_2(AbstractDao<T, ?> dao) {
        super(dao);
    }

    public f_2<T> a(WhereCondition cond, WhereCondition... condMore) {
        where(cond, condMore);
        return this;
    }

    public List<T> c() {
        return list();
    }
}
