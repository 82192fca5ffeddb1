/*
 * Holds the same three kinds of values as ParseUserActionResultBean under upper-case names ID,
 * ISSUCCESS and JIFEN, with plain accessors and no conversion.
 */
package com.bratanix.mdc4public.bean.jsonbean;

/**
 * Code that uses this type gets deprecation warnings from the compiler, but the class itself still
 * behaves normally.
 */
@Deprecated
public class ParseUserActionResultNewBean {

    public String ID;
    public String ISSUCCESS;
    public String JIFEN;

    public String getID() {
        return ID;
    }

    public String getISSUCCESS() {
        return ISSUCCESS;
    }

    public String getJIFEN() {
        return JIFEN;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setISSUCCESS(String ISSUCCESS) {
        this.ISSUCCESS = ISSUCCESS;
    }

    public void setJIFEN(String JIFEN) {
        this.JIFEN = JIFEN;
    }

}
