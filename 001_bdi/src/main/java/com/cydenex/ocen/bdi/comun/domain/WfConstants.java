/*
 * Maps workflow module codes to enum constants and back, using a lookup table that is filled once
 * when the enum loads.
 */
package com.cydenex.ocen.bdi.comun.domain;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public abstract class WfConstants {

    public static enum WfModules {
        WORK_REQUEST("MODULE0001"), DEREG_REQUEST("MODULE0002"), INTERNAL_PROCESS("MODULE0000"), IRREGULARITY("MODULE0003"), SERVICE_REQUEST("MODULE0011"), ACTIVITY("MODULE0010");
        private final String value;
        private static final Map<String, WfModules> LOOKUP = new HashMap<String, WfModules>();

        static {
            // Registers each constant under its code; if two constants shared a code, the later
            // one would replace the earlier.
            for (WfModules each : EnumSet.allOf(WfModules.class)) { LOOKUP.put(each.value, each); }
        }

        /**
         * Returns null for a null or unknown code, such as "MODULE9999".
         */
        public static WfModules getEnum(String value) { return LOOKUP.get(value); }

        private WfModules(String value) { this.value = value; }

        public String getValue() { return value; }
    }

}
