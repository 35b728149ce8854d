/*
 * Holds one row of CENBDT_FIRM_FLUJO_FIRMA and reads rows of that table into such objects. Each
 * column is kept as a value, a null flag and a modified flag. Setters raise the modified flag and
 * set the null flag. loadResultSet fills values and null flags from the current row and then
 * clears every modified flag. search builds a SELECT from optional where and sort text, runs it on
 * the caller's connection and turns each row into a new object through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_FIRM_FLUJO_FIRMA
 * Class that implements the SQL sentences for the table CENBDT_FIRM_FLUJO_FIRMA
 */
public class CenbdtFirmFlujoFirma
{
    /**
     * Each column is held in three fields: the value, a null flag that stays true until a value is
     * set or loaded, and a modified flag that starts false and is raised by every setter,
     * including the setNull ones.
     */
    private String codTipoDocum;
    private boolean codTipoDocumNull = true;
    private boolean codTipoDocumModified = false;
    private long idTipoDocFirmaInicial;
    private boolean idTipoDocFirmaInicialNull = true;
    private boolean idTipoDocFirmaInicialModified = false;
    private long idTipoDocFirmaOrigen;
    private boolean idTipoDocFirmaOrigenNull = true;
    private boolean idTipoDocFirmaOrigenModified = false;
    private long idTipoDocFirmaFinal;
    private boolean idTipoDocFirmaFinalNull = true;
    private boolean idTipoDocFirmaFinalModified = false;
    private boolean flgObligatorio;
    private boolean flgObligatorioNull = true;
    private boolean flgObligatorioModified = false;

    /**
     * Returns an empty string both when no value is held and when the stored text is the literal
     * word null, so an empty result does not show which case applies; isNullCodTipoDocum reports
     * whether the column is really null.
     */
    public String getCodTipoDocum()
    {
        if (codTipoDocum == null)
            return "";
        if (codTipoDocum.equals("null"))
            return "";
        else
            return codTipoDocum;
    }

    public void setCodTipoDocum(String _codTipoDocum)
    {
        codTipoDocum = _codTipoDocum;
        codTipoDocumModified = true;
        // Passing null counts as setting the column to null, the same as setNullCodTipoDocum, and
        // still marks it modified.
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

    /**
     * Returns 0 when the column is null, since both setNull and a null database read leave 0
     * behind; check isNullIdTipoDocFirmaInicial to tell that apart from a real 0.
     */
    public long getIdTipoDocFirmaInicial()
    {
        return idTipoDocFirmaInicial;
    }

    public void setIdTipoDocFirmaInicial(long _idTipoDocFirmaInicial)
    {
        idTipoDocFirmaInicial = _idTipoDocFirmaInicial;
        idTipoDocFirmaInicialModified = true;
        // Any long, 0 included, counts as a non-null value.
        idTipoDocFirmaInicialNull = false;
    }

    public void setNullIdTipoDocFirmaInicial()
    {
        idTipoDocFirmaInicial = 0;
        idTipoDocFirmaInicialModified = true;
        idTipoDocFirmaInicialNull = true;
    }

    public boolean isNullIdTipoDocFirmaInicial()
    {
        return idTipoDocFirmaInicialNull;
    }

    public long getIdTipoDocFirmaOrigen()
    {
        return idTipoDocFirmaOrigen;
    }

    public void setIdTipoDocFirmaOrigen(long _idTipoDocFirmaOrigen)
    {
        idTipoDocFirmaOrigen = _idTipoDocFirmaOrigen;
        idTipoDocFirmaOrigenModified = true;
        idTipoDocFirmaOrigenNull = false;
    }

    public void setNullIdTipoDocFirmaOrigen()
    {
        idTipoDocFirmaOrigen = 0;
        idTipoDocFirmaOrigenModified = true;
        idTipoDocFirmaOrigenNull = true;
    }

    public boolean isNullIdTipoDocFirmaOrigen()
    {
        return idTipoDocFirmaOrigenNull;
    }

    public long getIdTipoDocFirmaFinal()
    {
        return idTipoDocFirmaFinal;
    }

    public void setIdTipoDocFirmaFinal(long _idTipoDocFirmaFinal)
    {
        idTipoDocFirmaFinal = _idTipoDocFirmaFinal;
        idTipoDocFirmaFinalModified = true;
        idTipoDocFirmaFinalNull = false;
    }

    public void setNullIdTipoDocFirmaFinal()
    {
        idTipoDocFirmaFinal = 0;
        idTipoDocFirmaFinalModified = true;
        idTipoDocFirmaFinalNull = true;
    }

    public boolean isNullIdTipoDocFirmaFinal()
    {
        return idTipoDocFirmaFinalNull;
    }

    /**
     * Returns false when the column is null, so a null flag and a stored false look the same here.
     */
    public boolean getFlgObligatorio()
    {
        return flgObligatorio;
    }

    public void setFlgObligatorio(boolean _flgObligatorio)
    {
        flgObligatorio = _flgObligatorio;
        flgObligatorioModified = true;
        flgObligatorioNull = false;
    }

    public void setNullFlgObligatorio()
    {
        flgObligatorio = false;
        flgObligatorioModified = true;
        flgObligatorioNull = true;
    }

    public boolean isNullFlgObligatorio()
    {
        return flgObligatorioNull;
    }

    /**
     * Clears only the modified flags; values and null flags keep what they hold.
     */
    protected void resetModifiedFlags()
    {
        codTipoDocumModified = false;
        idTipoDocFirmaInicialModified = false;
        idTipoDocFirmaOrigenModified = false;
        idTipoDocFirmaFinalModified = false;
        flgObligatorioModified = false;
    }

    /**
     * Reads the current row of the result set by column name; the caller must already have
     * positioned the cursor with next.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
        // wasNull reports on the last column read, so each check must come right after its own
        // getter; reordering these pairs would attach null flags to the wrong columns.
        codTipoDocumNull = _rs.wasNull();
        idTipoDocFirmaInicial = _rs.getLong("ID_TIPO_DOC_FIRMA_INICIAL");
        idTipoDocFirmaInicialNull = _rs.wasNull();
        idTipoDocFirmaOrigen = _rs.getLong("ID_TIPO_DOC_FIRMA_ORIGEN");
        idTipoDocFirmaOrigenNull = _rs.wasNull();
        idTipoDocFirmaFinal = _rs.getLong("ID_TIPO_DOC_FIRMA_FINAL");
        idTipoDocFirmaFinalNull = _rs.wasNull();
        flgObligatorio = _rs.getBoolean("FLG_OBLIGATORIO");
        flgObligatorioNull = _rs.wasNull();
        // A freshly loaded object counts as unchanged, since its values match the row just read.
        resetModifiedFlags();
    }

    /**
     * Returns a Vector of new objects, one per row in the order the query yields them, or an empty
     * Vector when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_FIRM_FLUJO_FIRMA ";
        // The where and sort texts are appended as given, after WHERE and ORDER BY; null or blank
        // text leaves that clause out. With where FLG_OBLIGATORIO = 1 and no sort the query
        // becomes SELECT * FROM CENBDT_FIRM_FLUJO_FIRMA WHERE FLG_OBLIGATORIO = 1.
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtFirmFlujoFirmaes = new Vector();
        while (ls_rs.next())
        {
            CenbdtFirmFlujoFirma myCenbdtFirmFlujoFirma = new CenbdtFirmFlujoFirma();
            myCenbdtFirmFlujoFirma.loadResultSet(ls_rs);
            myCenbdtFirmFlujoFirmaes.addElement(myCenbdtFirmFlujoFirma);
        }
        // The result set and statement are closed after every row has been loaded, because
        // loadResultSet reads from the open cursor; the connection stays open and remains the
        // caller's.
        ls_rs.close();
        myStatement.close();
        return myCenbdtFirmFlujoFirmaes;
    }

}
