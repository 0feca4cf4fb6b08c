package com.lanlalin.blockmango.entity;

/**
 * The function an engine action of type 10001 names.
 */
public class ActionTriggerFunName {
    private String functionName;

    public String getFunctionName() {
        return functionName;
    }
}
