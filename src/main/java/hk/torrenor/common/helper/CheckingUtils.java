/*
 * Checks on lists, objects, strings and ints that return boxed Boolean values. Each list and
 * string check treats null the same as empty instead of throwing.
 */
package hk.torrenor.common.helper;

import java.util.List;

public class CheckingUtils {
    public static Boolean isChildExist(List<?> list) {
        if (list == null) {
            return false;
        } else if (list.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A single element gives false; only two or more elements give true.
     */
    public static Boolean isMultipleChildren(List<?> list) {
        if (list == null) {
            return false;
        } else if (list.size() <= 1) {
            return false;
        } else {
            return true;
        }
    }

    public static Boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no arguments the loop never runs and the result is true; a single null among the
     * arguments makes it false.
     */
    public static Boolean isNotNull(Object... obj) {
        for (Object o : obj) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only null or zero length count as empty; a string of spaces is not empty here.
     */
    public static Boolean isEmpty(String str) {
        if (isNull(str)) {
            return true;
        } else if (str.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static Boolean isEmpty(List list) {
        if (isNull(list)) {
            return true;
        } else if (list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static Boolean notEqual(int int1, int int2) {
        if (int1 != int2) {
            return true;
        } else {
            return false;
        }
    }
}
