/*
 * Maps one row of table CENBDT_WF_CAMPOS_BL_BY_DOC_TYP, made of one long, four String and one
 * boolean column, to an object whose columns each keep a value, a null flag and a modified flag.
 * search runs a SELECT and fills one new instance per row with loadResultSet. loadResultSet sets
 * the null flags from wasNull and then clears the modified flags. Setters and setNull methods mark
 * their column modified, so loaded state and in-memory changes stay separate.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_WF_CAMPOS_BL_BY_DOC_TYP
 * Class that implements the SQL sentences for the table CENBDT_WF_CAMPOS_BL_BY_DOC_TYP
 */
public class CenbdtWfCamposBlByDocTyp
{
    private long idStepModel;
    /**
     * Null flags start true and modified flags false, so an unfilled instance represents an
     * all-NULL row.
     */
    private boolean idStepModelNull = true;
    private boolean idStepModelModified = false;
    private String codTipoDocum;
    private boolean codTipoDocumNull = true;
    private boolean codTipoDocumModified = false;
    private String codCampo;
    private boolean codCampoNull = true;
    private boolean codCampoModified = false;
    private String tablaBbdd;
    private boolean tablaBbddNull = true;
    private boolean tablaBbddModified = false;
    private String campoBbdd;
    private boolean campoBbddNull = true;
    private boolean campoBbddModified = false;
    private boolean habilitar;
    private boolean habilitarNull = true;
    private boolean habilitarModified = false;

    public long getIdStepModel()
    {
        return idStepModel;
    }

    public void setIdStepModel(long _idStepModel)
    {
        idStepModel = _idStepModel;
        idStepModelModified = true;
        idStepModelNull = false;
    }

    public void setNullIdStepModel()
    {
        // 0 is only a placeholder for NULL, and isNullIdStepModel is the way to tell it from a
        // real 0.
        idStepModel = 0;
        idStepModelModified = true;
        idStepModelNull = true;
    }

    public boolean isNullIdStepModel()
    {
        return idStepModelNull;
    }

    public String getCodTipoDocum()
    {
        if (codTipoDocum == null)
            return "";
        // Both a Java null and the literal text "null" come back as "", so this getter never
        // returns null.
        if (codTipoDocum.equals("null"))
            return "";
        else
            return codTipoDocum;
    }

    public void setCodTipoDocum(String _codTipoDocum)
    {
        codTipoDocum = _codTipoDocum;
        codTipoDocumModified = true;
        // The null flag is derived from the argument, so passing null matches setNullCodTipoDocum
        // exactly.
        codTipoDocumNull = codTipoDocum == null;
    }

    public void setNullCodTipoDocum()
    {
        codTipoDocum = null;
        codTipoDocumModified = true;
        codTipoDocumNull = true;
    }

    public boolean isNullCodTipoDocum()
    {
        return codTipoDocumNull;
    }

    public String getCodCampo()
    {
        if (codCampo == null)
            return "";
        if (codCampo.equals("null"))
            return "";
        else
            return codCampo;
    }

    public void setCodCampo(String _codCampo)
    {
        codCampo = _codCampo;
        codCampoModified = true;
        codCampoNull = codCampo == null;
    }

    public void setNullCodCampo()
    {
        codCampo = null;
        codCampoModified = true;
        codCampoNull = true;
    }

    public boolean isNullCodCampo()
    {
        return codCampoNull;
    }

    public String getTablaBbdd()
    {
        if (tablaBbdd == null)
            return "";
        // TABLA_BBDD and CAMPO_BBDD are read back with the same "" mapping, so an empty result may
        // mean NULL; check the null flag when that matters.
        if (tablaBbdd.equals("null"))
            return "";
        else
            return tablaBbdd;
    }

    public void setTablaBbdd(String _tablaBbdd)
    {
        tablaBbdd = _tablaBbdd;
        tablaBbddModified = true;
        tablaBbddNull = tablaBbdd == null;
    }

    public void setNullTablaBbdd()
    {
        tablaBbdd = null;
        tablaBbddModified = true;
        tablaBbddNull = true;
    }

    public boolean isNullTablaBbdd()
    {
        return tablaBbddNull;
    }

    public String getCampoBbdd()
    {
        if (campoBbdd == null)
            return "";
        if (campoBbdd.equals("null"))
            return "";
        else
            return campoBbdd;
    }

    public void setCampoBbdd(String _campoBbdd)
    {
        campoBbdd = _campoBbdd;
        campoBbddModified = true;
        campoBbddNull = campoBbdd == null;
    }

    public void setNullCampoBbdd()
    {
        campoBbdd = null;
        campoBbddModified = true;
        campoBbddNull = true;
    }

    public boolean isNullCampoBbdd()
    {
        return campoBbddNull;
    }

    public boolean getHabilitar()
    {
        // Returns false for a NULL column as well as for a stored false, so isNullHabilitar is
        // needed to tell the two apart.
        return habilitar;
    }

    public void setHabilitar(boolean _habilitar)
    {
        habilitar = _habilitar;
        habilitarModified = true;
        habilitarNull = false;
    }

    public void setNullHabilitar()
    {
        // false stands in for NULL because a primitive boolean has no null value.
        habilitar = false;
        habilitarModified = true;
        habilitarNull = true;
    }

    public boolean isNullHabilitar()
    {
        return habilitarNull;
    }

    protected void resetModifiedFlags()
    {
        idStepModelModified = false;
        codTipoDocumModified = false;
        codCampoModified = false;
        tablaBbddModified = false;
        campoBbddModified = false;
        // Called last in loadResultSet, because the reads there set values and null flags but
        // leave modified flags alone.
        habilitarModified = false;
    }

    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idStepModel = _rs.getLong("ID_STEP_MODEL");
        idStepModelNull = _rs.wasNull();
        codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
        codTipoDocumNull = _rs.wasNull();
        codCampo = _rs.getString("COD_CAMPO");
        codCampoNull = _rs.wasNull();
        tablaBbdd = _rs.getString("TABLA_BBDD");
        tablaBbddNull = _rs.wasNull();
        campoBbdd = _rs.getString("CAMPO_BBDD");
        campoBbddNull = _rs.wasNull();
        // getBoolean returns false for SQL NULL, and the wasNull call must come straight after it
        // to record that case.
        habilitar = _rs.getBoolean("HABILITAR");
        habilitarNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Appends a non-blank _where after "WHERE " and a non-blank _sort after " ORDER BY " as raw
     * text; for example, _where "ID_STEP_MODEL = 7" and _sort "COD_CAMPO" give SELECT * FROM
     * CENBDT_WF_CAMPOS_BL_BY_DOC_TYP WHERE ID_STEP_MODEL = 7  ORDER BY COD_CAMPO.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_CAMPOS_BL_BY_DOC_TYP ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Holds one instance per row in result-set order and is returned empty when no row
        // matches.
        Vector myCenbdtWfCamposBlByDocTypes = new Vector();
        while (ls_rs.next())
        {
            CenbdtWfCamposBlByDocTyp myCenbdtWfCamposBlByDocTyp = new CenbdtWfCamposBlByDocTyp();
            myCenbdtWfCamposBlByDocTyp.loadResultSet(ls_rs);
            myCenbdtWfCamposBlByDocTypes.addElement(myCenbdtWfCamposBlByDocTyp);
        }
        // The result set is closed before its statement, only after every row has been copied into
        // instances.
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfCamposBlByDocTypes;
    }

}
