package i.a.b.j;

import org.greenrobot.greendao.internal.DaoConfig;

/** Stand-in for greenDAO's DaoConfig under its shortened name: carries an org.greenrobot.greendao.internal.DaoConfig (a final class) to a DAO's constructor. */
public class a_2 {

    public final DaoConfig config;

    public a_2(DaoConfig config) {
        this.config = config;
    }
}
