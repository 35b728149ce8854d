/*
 * Builds a SELECT over CENBDM_MEDICIONES_ATTR_MED, appends the clause from
 * CenBdiSelectForUpdate.getForUpdateClause(), and loads each resulting row into a new
 * CenbdmMedicionesAttrMed, returning them in a Vector.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdmMedicionesAttrMedExtended extends CenbdmMedicionesAttrMed {
    /**
     * Returns chosen values for update
     */
    public static Vector searchForUpdate(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDICIONES_ATTR_MED ";

        // A null or blank filter adds no WHERE, so every row of the table is read.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        // The appended clause goes last, after any ORDER BY.
        query += CenBdiSelectForUpdate.getForUpdateClause();

        Statement myStatement = _connection.createStatement();

        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        CenbdmMedicionesAttrMed myCenbdmMedicionesAttrMed = null;
        Vector myCenbdmMedicionesAttrMedes = new Vector();

        while (ls_rs.next()) {
            // Each row becomes a base CenbdmMedicionesAttrMed, not this extended type.
            myCenbdmMedicionesAttrMed = new CenbdmMedicionesAttrMed();
            myCenbdmMedicionesAttrMed.loadResultSet(ls_rs);
            myCenbdmMedicionesAttrMedes.addElement(myCenbdmMedicionesAttrMed);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdmMedicionesAttrMedes;
    }
}
