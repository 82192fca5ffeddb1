/*
 * Holds one document's name, pdf and icon strings, with name as its key.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

/**
 * One protection-management document, stored in PROTECTION_MANAGEMENT_BEAN and keyed by name.
 */
public class ProtectionManagementBean {
    public String name;
    public String pdf;
    public String icon;

    public ProtectionManagementBean(String name, String pdf, String icon) {
        this.name = name;
        this.pdf = pdf;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPdf() {
        return pdf;
    }

    /**
     * Leaves name, pdf and icon null.
     */
    public ProtectionManagementBean() {
    }
}
