/*
 * Deletes persisted objects through reflection. deleteObject looks up a static search(Connection,
 * String, String) method on the named class, calls it with the where clause and an empty third
 * argument, and then calls delete(Connection) on each object in the returned Vector.
 * deleteRelatedObjects repeats this for a list of class names with one shared condition.
 * Reflection failures become CenBdiClassMethodBadUseException, while exceptions thrown inside
 * search or delete are unwrapped and rethrown as GcgcCorruptedRegisterException or SQLException.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import isf.persistence.GcgcCorruptedRegisterException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CenBdiPersistenceHelper {

    public static void deleteObject(Connection con,
            String className, String where)
            throws CenBdiClassMethodBadUseException, SQLException, GcgcCorruptedRegisterException  {
        try {
            Class[] searchParamList = {
                Class.forName("java.sql.Connection"),
                Class.forName("java.lang.String"),
                Class.forName("java.lang.String")
                };

            Class[] deleteParamList = {
                Class.forName("java.sql.Connection")
                };

            Object[] searchArgList = {
                con,
                where,
                ""
                };

            Object[] deleteArgList = {
                con
                };

            // getDeclaredMethod only finds methods declared on the class itself, not inherited
            // ones, and invoking with a null target requires search to be static.
            Method searchMethod = Class.forName(className).getDeclaredMethod("search", searchParamList);
            Vector objectList = (Vector) searchMethod.invoke(null, searchArgList);

            for(int i = 0; i < objectList.size(); i++) {
                Object persistence = objectList.elementAt(i);
                // delete is looked up on each element's runtime class, so the elements may be of
                // different classes as long as each one declares delete(Connection).
                Method deleteMethod = persistence.getClass().getDeclaredMethod("delete", deleteParamList);
                deleteMethod.invoke(persistence, deleteArgList);
            }
        } catch (java.lang.ClassNotFoundException e) {
            throw new CenBdiClassMethodBadUseException(e.getMessage());
        } catch (java.lang.NoSuchMethodException e) {
            throw new CenBdiClassMethodBadUseException(e.getMessage());
        } catch (java.lang.IllegalAccessException e) {
            throw new CenBdiClassMethodBadUseException(e.getMessage());
        } catch (InvocationTargetException e) {
            // Only the message of the underlying exception is kept; its stack trace and cause are
            // not attached to the rethrown exception.
            Throwable t = e.getTargetException();
            if(t instanceof GcgcCorruptedRegisterException) {
                throw new GcgcCorruptedRegisterException(t.getMessage());
            } else {
                throw new SQLException(t.getMessage());
            }
        }
    }

    public static void deleteRelatedObjects(Connection con,
            Vector objectList, String whereCondition)
            throws CenBdiClassMethodBadUseException, SQLException, GcgcCorruptedRegisterException {
        // Class names are processed in Vector order, and the loop stops at the first exception;
        // deletions already made for earlier classes are not undone here.
        for(int i = 0; i < objectList.size(); i++) {
            deleteObject(con, (String) objectList.elementAt(i), whereCondition);
        }
    }
}
