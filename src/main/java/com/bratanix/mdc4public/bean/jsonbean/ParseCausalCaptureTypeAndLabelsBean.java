/*
 * Pairs a Name with a list of child strings. The list is kept and returned by reference and is
 * null until set.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseCausalCaptureTypeAndLabelsBean {

    public String Name;
    public List<String> Children;

    public List<String> getChildren() {
        return Children;
    }

    public String getName() {
        return Name;
    }

    public void setChildren(List<String> children) {
        Children = children;
    }

    public void setName(String name) {
        Name = name;
    }
}
