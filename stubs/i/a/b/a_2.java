/*
 * Hands greenDAO's AbstractDao hooks to the abstract short-named methods the DAOs implement and
 * offers AbstractDao calls under short names. Only refresh works otherwise than in generated
 * greenDAO code, because it copies fields by reflection.
 */
package i.a.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import i.a.b.h.c_2;
import i.a.b.k.f_2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Stand-in for greenDAO's AbstractDao under its shortened name: the DAOs override the short names
 * below, and org.greenrobot.greendao.AbstractDao (served) does the work.
 */
public abstract class a_2<T, K> extends AbstractDao<T, K> {

    public a_2(i.a.b.j.a_2 config, AbstractDaoSession daoSession) {
        super(config.config, daoSession);
    }

    public abstract T a(Cursor cursor, int offset);

    public abstract K b(Cursor cursor, int offset);

    public abstract void a(c_2 stmt, T entity);

    public abstract void a(SQLiteStatement stmt, T entity);

    public abstract K a(T entity, long rowId);

    public abstract K d(T entity);

    public abstract boolean h();

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        return a(cursor, offset);
    }

    @Override
    protected K readKey(Cursor cursor, int offset) {
        return b(cursor, offset);
    }

    /** Used by refresh: the row is read into a new entity whose fields are copied over. */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        T read = a(cursor, offset);
        try {
            // getFields lists only public fields, including inherited ones. Generated greenDAO
            // code sets each property from its column, but here any private field of the entity
            // keeps its old value on refresh.
            for (Field field : entity.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(entity, field.get(read));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        a(new c_2(stmt), entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        return a(entity, rowId);
    }

    @Override
    protected K getKey(T entity) {
        return d(entity);
    }

    @Override
    protected boolean hasKey(T entity) {
        return d(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return h();
    }

    public void c() {
        detachAll();
    }

    public void b() {
        deleteAll();
    }

    public List<T> i() {
        return loadAll();
    }

    public f_2<T> j() {
        return new f_2<>(this);
    }

    public List<T> a(String where, String... selectionArg) {
        return queryRaw(where, selectionArg);
    }

    public void a(Iterable<T> entities) {
        deleteInTx(entities);
    }

    public void b(Iterable<T> entities) {
        insertOrReplaceInTx(entities);
    }

    public long f(T entity) {
        return insertOrReplace(entity);
    }

    public T g(K key) {
        return load(key);
    }

    public void h(T entity) {
        update(entity);
    }
}
