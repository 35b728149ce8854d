/*
 * Maps one row of table CENCMB_FACTURAS to an object and reads and writes it over JDBC. Each
 * column is held as three fields: a value, a null flag and a modified flag. Setters raise those
 * flags, loadResultSet fills all three from a query row and clears the modified flags, and insert
 * and update write only modified columns before clearing the flags again. OPTIMIST_LOCK works as a
 * version counter: inserts write 1, each update moves it forward from 1 to 99 and back to 1, and
 * update and delete match on N_FACTURAS plus the version held in memory. Static helpers run
 * searches, counts, sums, minimums and maximums over WHERE and ORDER BY text supplied by the
 * caller, and newId draws the N_FACTURAS key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Typical use is to create an instance, call newId for a key, set columns and call insert.
 * Otherwise, get instances from read, search or searchIterator, change some columns and call
 * update or delete. An instance holds no connection of its own: every database method takes one,
 * and none of them commits or closes it, so transactions and connection lifetime belong to the
 * caller.
 */
public class CencmbFacturas
{

    /**
     * Fixed statement used by insertAll. It lists all 55 columns with OPTIMIST_LOCK last, and
     * insertAll binds its parameters in exactly this order. Adding a column means changing this
     * text, adding the field triple and adding a binding block at the matching position.
     */
    private static final String SQL_INSERT_ALL =
            "INSERT INTO CENCMB_FACTURAS(N_FACTURAS,N_USUARIO,FEC_HOR_ACT,COD_FACTURA,N_FACT_VERSION,COD_VERSION,COD_ESTADO,N_UNIDAD_SUMIN,FEC_ALTA,FEC_FACTURA,IMP_FACT,N_MONEDA_FACT,IMP_FACT_SIST,COD_EMPRESA,IMP_IVA,IMP_FACT2,N_GRUPO_DESVIOS,COD_TIPO_CAMBIO,N_CONCEPTOS_MARCO,MES_CONTAB,PREV_PAGO,FEC_REGUL,N_RATIOS_CONSUMO,COD_CONDICION_PAGO,CODIGO_IVA,FLAG_ENVIO_SIST_ECON,FECHA_ENVIO,FEC_TIP_CAMBIO,TIP_DOC,N_FACT_MULTICONC_HIJA,N_SUMIN,FEC_HASTA,FEC_DESDE,N_FACT_HIJA_VERSION,COD_EMPRESA_SIE,OBSERVACIONES,FEC_VENCIMIENTO,ENVIO_CONFORMIDAD,PEDIDO,DOC_SUM,SAP_VERSION,CHECK_IMPORTE_RECARGO,IMPORTE_RECARGO,FEC_CONTABLE_SIE,SEC_HECHO_SIE,ANULADA_SIE,TIPO_DENEGACION,FEC_COMPENSACION,RECTIFICATIVA,REFACTURACION,MES_APLICA,PRE_DELIVERY,MES_CONTAB_SAP,FACT_COMPLEMENTADA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Used by delete. The row must carry both this object's key and its version, so a row that was
     * updated since it was read is not removed.
     */
    private static final String SQL_DELETE =
            "DELETE FROM CENCMB_FACTURAS WHERE N_FACTURAS=? AND OPTIMIST_LOCK=?";

    /**
     * SELECT * lets loadResultSet read every column by name, so the physical column order of the
     * table does not matter.
     */
    private static final String SQL_READ =
            "SELECT * FROM CENCMB_FACTURAS WHERE N_FACTURAS=?";

    /**
     * Primary key N_FACTURAS, bound with setLong or as a NUMERIC null. Update and delete put this
     * value in their WHERE clause, and newId fills it from a sequence. Like every column below, it
     * is a triple of value, Null flag and Modified flag.
     */
    private long nFacturas;
    /**
     * Starts true, so a new object reports the column as null while the long still holds 0. Only a
     * setter or loadResultSet clears it.
     */
    private boolean nFacturasNull = true;
    /**
     * Only columns with this flag set enter insert's column list and update's SET list.
     * resetModifiedFlags clears the flag after each successful write or load.
     */
    private boolean nFacturasModified = false;

    /**
     * N_USUARIO, bound with setLong. When the null flag is set it is written as a NUMERIC null.
     */
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
     * FEC_HOR_ACT. When its modified flag is still clear, insert and update stamp it with the
     * current time before building their SQL, so every row written by those two methods gets this
     * column.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * OPTIMIST_LOCK version counter. It never enters insert's scan of modified columns: insert
     * always writes 1 and update always writes the next value. Update and delete require the
     * stored row to still hold the value kept here.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * COD_FACTURA text, bound with setString or as a VARCHAR null. Its getter hides both null and
     * the text "null" behind an empty string.
     */
    private String codFactura;
    private boolean codFacturaNull = true;
    private boolean codFacturaModified = false;

    /**
     * N_FACT_VERSION, a long bound with setLong.
     */
    private long nFactVersion;
    private boolean nFactVersionNull = true;
    private boolean nFactVersionModified = false;

    /**
     * COD_VERSION, held as a long and bound with setLong.
     */
    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;

    /**
     * COD_ESTADO text, with the same empty-string getter rule as the other text columns.
     */
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;

    /**
     * N_UNIDAD_SUMIN, a long bound with setLong.
     */
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;

    /**
     * FEC_ALTA. Like each date column except FEC_HOR_ACT, it has two setters. The plain setter
     * passes the value through SQLLanguageHelper.simpleDateWithoutTime, and the Extended setter
     * stores it unchanged. Writes send its milliseconds with setTimestamp.
     */
    private java.sql.Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;

    /**
     * FEC_FACTURA date, with the same plain and Extended setters as FEC_ALTA.
     */
    private java.sql.Date fecFactura;
    private boolean fecFacturaNull = true;
    private boolean fecFacturaModified = false;

    /**
     * IMP_FACT amount, held as a double and bound with setDouble, or as a DOUBLE null.
     */
    private double impFact;
    private boolean impFactNull = true;
    private boolean impFactModified = false;

    /**
     * N_MONEDA_FACT, a long bound with setLong.
     */
    private long nMonedaFact;
    private boolean nMonedaFactNull = true;
    private boolean nMonedaFactModified = false;

    /**
     * IMP_FACT_SIST amount, held as a double.
     */
    private double impFactSist;
    private boolean impFactSistNull = true;
    private boolean impFactSistModified = false;

    /**
     * COD_EMPRESA, held as a long rather than text and bound with setLong.
     */
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private boolean codEmpresaModified = false;

    /**
     * IMP_IVA amount, held as a double.
     */
    private double impIva;
    private boolean impIvaNull = true;
    private boolean impIvaModified = false;

    /**
     * IMP_FACT2 amount, held as a double.
     */
    private double impFact2;
    private boolean impFact2Null = true;
    private boolean impFact2Modified = false;

    /**
     * N_GRUPO_DESVIOS, a long.
     */
    private long nGrupoDesvios;
    private boolean nGrupoDesviosNull = true;
    private boolean nGrupoDesviosModified = false;

    /**
     * COD_TIPO_CAMBIO is held as a double and bound with setDouble. The other COD_ columns are
     * longs or text.
     */
    private double codTipoCambio;
    private boolean codTipoCambioNull = true;
    private boolean codTipoCambioModified = false;

    /**
     * N_CONCEPTOS_MARCO, a long.
     */
    private long nConceptosMarco;
    private boolean nConceptosMarcoNull = true;
    private boolean nConceptosMarcoModified = false;

    /**
     * MES_CONTAB date, with the plain and Extended setters.
     */
    private java.sql.Date mesContab;
    private boolean mesContabNull = true;
    private boolean mesContabModified = false;

    /**
     * PREV_PAGO flag. Writes send 1 or 0 with setInt, or a NUMERIC null, and loadResultSet reads
     * it back with getBoolean.
     */
    private boolean prevPago;
    private boolean prevPagoNull = true;
    private boolean prevPagoModified = false;

    /**
     * FEC_REGUL date.
     */
    private java.sql.Date fecRegul;
    private boolean fecRegulNull = true;
    private boolean fecRegulModified = false;

    /**
     * N_RATIOS_CONSUMO, a long.
     */
    private long nRatiosConsumo;
    private boolean nRatiosConsumoNull = true;
    private boolean nRatiosConsumoModified = false;

    /**
     * COD_CONDICION_PAGO text.
     */
    private String codCondicionPago;
    private boolean codCondicionPagoNull = true;
    private boolean codCondicionPagoModified = false;

    /**
     * CODIGO_IVA text.
     */
    private String codigoIva;
    private boolean codigoIvaNull = true;
    private boolean codigoIvaModified = false;

    /**
     * FLAG_ENVIO_SIST_ECON flag, written as 1 or 0 like PREV_PAGO.
     */
    private boolean flagEnvioSistEcon;
    private boolean flagEnvioSistEconNull = true;
    private boolean flagEnvioSistEconModified = false;

    /**
     * FECHA_ENVIO date.
     */
    private java.sql.Date fechaEnvio;
    private boolean fechaEnvioNull = true;
    private boolean fechaEnvioModified = false;

    /**
     * FEC_TIP_CAMBIO date.
     */
    private java.sql.Date fecTipCambio;
    private boolean fecTipCambioNull = true;
    private boolean fecTipCambioModified = false;

    /**
     * TIP_DOC text.
     */
    private String tipDoc;
    private boolean tipDocNull = true;
    private boolean tipDocModified = false;

    /**
     * N_FACT_MULTICONC_HIJA, a long.
     */
    private long nFactMulticoncHija;
    private boolean nFactMulticoncHijaNull = true;
    private boolean nFactMulticoncHijaModified = false;

    /**
     * N_SUMIN, a long.
     */
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;

    /**
     * FEC_HASTA date.
     */
    private java.sql.Date fecHasta;
    private boolean fecHastaNull = true;
    private boolean fecHastaModified = false;

    /**
     * FEC_DESDE date.
     */
    private java.sql.Date fecDesde;
    private boolean fecDesdeNull = true;
    private boolean fecDesdeModified = false;

    /**
     * N_FACT_HIJA_VERSION, a long.
     */
    private long nFactHijaVersion;
    private boolean nFactHijaVersionNull = true;
    private boolean nFactHijaVersionModified = false;

    /**
     * COD_EMPRESA_SIE, held as text, while COD_EMPRESA is a long.
     */
    private String codEmpresaSie;
    private boolean codEmpresaSieNull = true;
    private boolean codEmpresaSieModified = false;

    /**
     * OBSERVACIONES text.
     */
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    /**
     * FEC_VENCIMIENTO date.
     */
    private java.sql.Date fecVencimiento;
    private boolean fecVencimientoNull = true;
    private boolean fecVencimientoModified = false;

    /**
     * ENVIO_CONFORMIDAD, held as a long rather than a boolean, so it is written with setLong and
     * not through the 1 or 0 path.
     */
    private long envioConformidad;
    private boolean envioConformidadNull = true;
    private boolean envioConformidadModified = false;

    /**
     * PEDIDO text.
     */
    private String pedido;
    private boolean pedidoNull = true;
    private boolean pedidoModified = false;

    /**
     * DOC_SUM text.
     */
    private String docSum;
    private boolean docSumNull = true;
    private boolean docSumModified = false;

    /**
     * SAP_VERSION, a long.
     */
    private long sapVersion;
    private boolean sapVersionNull = true;
    private boolean sapVersionModified = false;

    /**
     * CHECK_IMPORTE_RECARGO, held as a long and written with setLong, not through the boolean 1 or
     * 0 path.
     */
    private long checkImporteRecargo;
    private boolean checkImporteRecargoNull = true;
    private boolean checkImporteRecargoModified = false;

    /**
     * IMPORTE_RECARGO amount, held as a double.
     */
    private double importeRecargo;
    private boolean importeRecargoNull = true;
    private boolean importeRecargoModified = false;

    /**
     * FEC_CONTABLE_SIE date.
     */
    private java.sql.Date fecContableSie;
    private boolean fecContableSieNull = true;
    private boolean fecContableSieModified = false;

    /**
     * SEC_HECHO_SIE text.
     */
    private String secHechoSie;
    private boolean secHechoSieNull = true;
    private boolean secHechoSieModified = false;

    /**
     * ANULADA_SIE, held as a long and written with setLong.
     */
    private long anuladaSie;
    private boolean anuladaSieNull = true;
    private boolean anuladaSieModified = false;

    /**
     * TIPO_DENEGACION text.
     */
    private String tipoDenegacion;
    private boolean tipoDenegacionNull = true;
    private boolean tipoDenegacionModified = false;

    /**
     * FEC_COMPENSACION date.
     */
    private java.sql.Date fecCompensacion;
    private boolean fecCompensacionNull = true;
    private boolean fecCompensacionModified = false;

    /**
     * RECTIFICATIVA flag, written as 1 or 0.
     */
    private boolean rectificativa;
    private boolean rectificativaNull = true;
    private boolean rectificativaModified = false;

    /**
     * REFACTURACION flag, written as 1 or 0.
     */
    private boolean refacturacion;
    private boolean refacturacionNull = true;
    private boolean refacturacionModified = false;

    /**
     * MES_APLICA date.
     */
    private java.sql.Date mesAplica;
    private boolean mesAplicaNull = true;
    private boolean mesAplicaModified = false;

    /**
     * PRE_DELIVERY flag, written as 1 or 0.
     */
    private boolean preDelivery;
    private boolean preDeliveryNull = true;
    private boolean preDeliveryModified = false;

    /**
     * MES_CONTAB_SAP date.
     */
    private java.sql.Date mesContabSap;
    private boolean mesContabSapNull = true;
    private boolean mesContabSapModified = false;

    /**
     * FACT_COMPLEMENTADA text, the last column before OPTIMIST_LOCK in SQL_INSERT_ALL.
     */
    private String factComplementada;
    private boolean factComplementadaNull = true;
    private boolean factComplementadaModified = false;


    /**
     * Get the value of NFacturas.
     * @return value of NFacturas.
     */
    public long getNFacturas()
    {
        // Returns 0 when the key is null, as on a new object before newId. isNullNFacturas tells
        // that case apart from a real 0.
        return nFacturas;
    }

    /**
     * Set the value of NFacturas.
     * @param _nFacturas Value to assign to NFacturas.
     */
    public void setNFacturas(long _nFacturas)
    {
        // Marks the key modified and non-null, so insert includes it. Update also binds this value
        // in its WHERE clause, so changing it before update targets a different stored row.
        nFacturas = _nFacturas;
        nFacturasModified = true;
        nFacturasNull = false;
    }

    /**
     * Set the value of NFacturas to NULL.
     */
    public void setNullNFacturas()
    {
        // Zeroes the key but keeps it modified, so insert sends NULL for it. Update and delete
        // still bind the long 0 in their WHERE clause.
        nFacturas = 0L;
        nFacturasModified = true;
        nFacturasNull = true;
    }

    /**
     * Calculates the sumatory of NFacturas.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNFacturas(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Adds up the key values of the matching rows through sumByCriteria. An empty match
        // returns 0.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_FACTURAS");
    }

    /**
     * Is null NFacturas.
     * @return TRUE if field NFacturas is null.
     */
    public boolean isNullNFacturas()
    {
        // Reads the flag, which setters, setNull methods and loadResultSet keep in step with the
        // value.
        return nFacturasNull;
    }

    /**
     * Get the value of NUsuario.
     * @return value of NUsuario.
     */
    public long getNUsuario()
    {
        // Returns 0 when the column is null; check isNullNUsuario to tell the two apart.
        return nUsuario;
    }

    /**
     * Set the value of NUsuario.
     * @param _nUsuario Value to assign to NUsuario.
     */
    public void setNUsuario(long _nUsuario)
    {
        // Marks the column modified and non-null, so the next insert or update writes this value.
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Set the value of NUsuario to NULL.
     */
    public void setNullNUsuario()
    {
        // Zeroes the value but keeps the column modified, so the next write sends NULL instead of
        // leaving the column out.
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Calculates the sumatory of NUsuario.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNUsuario(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_USUARIO over the rows matched by _where through sumByCriteria.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Is null NUsuario.
     * @return TRUE if field NUsuario is null.
     */
    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    /**
     * Get the value of FecHorAct.
     * @return value of FecHorAct.
     */
    public java.sql.Date getFecHorAct()
    {
        // Returns null when the column is null. After insert or update without an explicit value,
        // this holds the time stamped by that call.
        return fecHorAct;
    }

    /**
     * Set the value of FecHorAct.
     * @param _fecHorAct Value to assign to FecHorAct.
     */
    public void setFecHorAct(java.sql.Date _fecHorAct)
    {
        // Stores the value as given, without the helper the other date setters use. A null
        // argument marks the column null yet modified, so insert and update then write NULL
        // instead of stamping the current time.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Set the value of FecHorAct. Extended date (i.e. with time).
     * @param _fecHorAct Value to assign to FecHorAct.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct)
    {
        // Same body as setFecHorAct: for this column the plain and Extended setters behave alike.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Set the value of FecHorAct to NULL.
     */
    public void setNullFecHorAct()
    {
        // Leaves the column modified, which stops insert and update from stamping it; they write
        // NULL instead.
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Is null FecHorAct.
     * @return TRUE if field FecHorAct is null.
     */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     * Get the value of OptimistLock.
     * @return value of OptimistLock.
     */
    public long getOptimistLock()
    {
        // The version last written or read. It is 0 on a new object until insert sets it to 1.
        return optimistLock;
    }

    /**
     * Set the value of OptimistLock.
     * @param _optimistLock Value to assign to OptimistLock.
     */
    public void setOptimistLock(long _optimistLock)
    {
        // Overwrites the version that update and delete require in the stored row. Insert,
        // insertAll and a successful update call this themselves.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Set the value of OptimistLock to NULL.
     */
    public void setNullOptimistLock()
    {
        // Sets the version to 0. The next update would then look for a stored version of 0 and
        // write 1.
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Calculates the sumatory of OptimistLock.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals the version counters of the matching rows. For rows written through this class
        // each value lies between 1 and 99.
        return CencmbFacturas.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Is null OptimistLock.
     * @return TRUE if field OptimistLock is null.
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Get the value of CodFactura.
     * @return value of CodFactura.
     */
    public String getCodFactura()
    {
        // Returns an empty string both for a real null and for the four-letter text "null", so an
        // empty result does not prove the column is null. isNullCodFactura reads the flag instead.
        if (codFactura == null)
        {
            return "";
        }
        // Only the exact lowercase text "null" is hidden. "NULL" or " null" are returned as they
        // are.
        if (codFactura.equals("null"))
        {
            return "";
        }
        return codFactura;
    }

    /**
     * Set the value of CodFactura.
     * @param _codFactura Value to assign to CodFactura.
     */
    public void setCodFactura(String _codFactura)
    {
        // A null argument marks the column null. Any other string, including empty text, is stored
        // and written as given.
        codFactura = _codFactura;
        codFacturaModified = true;
        codFacturaNull = (codFactura == null);
    }

    /**
     * Set the value of CodFactura to NULL.
     */
    public void setNullCodFactura()
    {
        // Keeps the modified flag, so the next write sends a VARCHAR null.
        codFactura = null;
        codFacturaModified = true;
        codFacturaNull = true;
    }

    /**
     * Is null CodFactura.
     * @return TRUE if field CodFactura is null.
     */
    public boolean isNullCodFactura()
    {
        return codFacturaNull;
    }

    /**
     * Get the value of NFactVersion.
     * @return value of NFactVersion.
     */
    public long getNFactVersion()
    {
        // Returns 0 when null; isNullNFactVersion distinguishes the two.
        return nFactVersion;
    }

    /**
     * Set the value of NFactVersion.
     * @param _nFactVersion Value to assign to NFactVersion.
     */
    public void setNFactVersion(long _nFactVersion)
    {
        // Marks the column modified and non-null for the next write.
        nFactVersion = _nFactVersion;
        nFactVersionModified = true;
        nFactVersionNull = false;
    }

    /**
     * Set the value of NFactVersion to NULL.
     */
    public void setNullNFactVersion()
    {
        // Zeroes the value and keeps the column modified, so NULL is written next time.
        nFactVersion = 0L;
        nFactVersionModified = true;
        nFactVersionNull = true;
    }

    /**
     * Calculates the sumatory of NFactVersion.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNFactVersion(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_FACT_VERSION over the matching rows through sumByCriteria.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_FACT_VERSION");
    }

    /**
     * Is null NFactVersion.
     * @return TRUE if field NFactVersion is null.
     */
    public boolean isNullNFactVersion()
    {
        return nFactVersionNull;
    }

    /**
     * Get the value of CodVersion.
     * @return value of CodVersion.
     */
    public long getCodVersion()
    {
        // Returns 0 when null; isNullCodVersion distinguishes the two.
        return codVersion;
    }

    /**
     * Set the value of CodVersion.
     * @param _codVersion Value to assign to CodVersion.
     */
    public void setCodVersion(long _codVersion)
    {
        // Marks the column modified and non-null for the next write.
        codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

    /**
     * Set the value of CodVersion to NULL.
     */
    public void setNullCodVersion()
    {
        // Zeroes the value and keeps the column modified, so NULL is written next time.
        codVersion = 0L;
        codVersionModified = true;
        codVersionNull = true;
    }

    /**
     * Calculates the sumatory of CodVersion.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumCodVersion(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals COD_VERSION over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "COD_VERSION");
    }

    /**
     * Is null CodVersion.
     * @return TRUE if field CodVersion is null.
     */
    public boolean isNullCodVersion()
    {
        return codVersionNull;
    }

    /**
     * Get the value of CodEstado.
     * @return value of CodEstado.
     */
    public String getCodEstado()
    {
        // Returns an empty string for null and for the text "null", following the same rule as
        // getCodFactura.
        if (codEstado == null)
        {
            return "";
        }
        if (codEstado.equals("null"))
        {
            return "";
        }
        return codEstado;
    }

    /**
     * Set the value of CodEstado.
     * @param _codEstado Value to assign to CodEstado.
     */
    public void setCodEstado(String _codEstado)
    {
        // A null argument marks the column null. Any other text is written unchanged.
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado == null);
    }

    /**
     * Set the value of CodEstado to NULL.
     */
    public void setNullCodEstado()
    {
        // Keeps the column modified, so a VARCHAR null is written next time.
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    /**
     * Is null CodEstado.
     * @return TRUE if field CodEstado is null.
     */
    public boolean isNullCodEstado()
    {
        return codEstadoNull;
    }

    /**
     * Get the value of NUnidadSumin.
     * @return value of NUnidadSumin.
     */
    public long getNUnidadSumin()
    {
        // Returns 0 when null; isNullNUnidadSumin distinguishes the two.
        return nUnidadSumin;
    }

    /**
     * Set the value of NUnidadSumin.
     * @param _nUnidadSumin Value to assign to NUnidadSumin.
     */
    public void setNUnidadSumin(long _nUnidadSumin)
    {
        // Marks the column modified and non-null for the next write.
        nUnidadSumin = _nUnidadSumin;
        nUnidadSuminModified = true;
        nUnidadSuminNull = false;
    }

    /**
     * Set the value of NUnidadSumin to NULL.
     */
    public void setNullNUnidadSumin()
    {
        // Zeroes the value and keeps the column modified, so NULL is written next time.
        nUnidadSumin = 0L;
        nUnidadSuminModified = true;
        nUnidadSuminNull = true;
    }

    /**
     * Calculates the sumatory of NUnidadSumin.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNUnidadSumin(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_UNIDAD_SUMIN over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    /**
     * Is null NUnidadSumin.
     * @return TRUE if field NUnidadSumin is null.
     */
    public boolean isNullNUnidadSumin()
    {
        return nUnidadSuminNull;
    }

    /**
     * Get the value of FecAlta.
     * @return value of FecAlta.
     */
    public java.sql.Date getFecAlta()
    {
        // Returns the stored Date, or null when the column is null.
        return fecAlta;
    }

    /**
     * Set the value of FecAlta.
     * @param _fecAlta Value to assign to FecAlta.
     */
    public void setFecAlta(java.sql.Date _fecAlta)
    {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime and derives the null
        // flag from what that helper returns. copy also uses this setter.
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    /**
     * Set the value of FecAlta. Extended date (i.e. with time).
     * @param _fecAlta Value to assign to FecAlta.
     */
    public void setFecAltaExtended(java.sql.Date _fecAlta)
    {
        // Stores the date unchanged, so the time of day carried in its milliseconds reaches the
        // database through setTimestamp.
        fecAlta = _fecAlta;
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    /**
     * Set the value of FecAlta to NULL.
     */
    public void setNullFecAlta()
    {
        // Clears the date and keeps the column modified, so a DATE null is written next time.
        fecAlta = null;
        fecAltaModified = true;
        fecAltaNull = true;
    }

    /**
     * Is null FecAlta.
     * @return TRUE if field FecAlta is null.
     */
    public boolean isNullFecAlta()
    {
        return fecAltaNull;
    }

    /**
     * Get the value of FecFactura.
     * @return value of FecFactura.
     */
    public java.sql.Date getFecFactura()
    {
        // Returns the stored Date, or null when the column is null.
        return fecFactura;
    }

    /**
     * Set the value of FecFactura.
     * @param _fecFactura Value to assign to FecFactura.
     */
    public void setFecFactura(java.sql.Date _fecFactura)
    {
        // Goes through simpleDateWithoutTime, like setFecAlta.
        fecFactura = SQLLanguageHelper.simpleDateWithoutTime(_fecFactura);
        fecFacturaModified = true;
        fecFacturaNull = (fecFactura == null);
    }

    /**
     * Set the value of FecFactura. Extended date (i.e. with time).
     * @param _fecFactura Value to assign to FecFactura.
     */
    public void setFecFacturaExtended(java.sql.Date _fecFactura)
    {
        // Keeps the value as given, time included.
        fecFactura = _fecFactura;
        fecFacturaModified = true;
        fecFacturaNull = (fecFactura == null);
    }

    /**
     * Set the value of FecFactura to NULL.
     */
    public void setNullFecFactura()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecFactura = null;
        fecFacturaModified = true;
        fecFacturaNull = true;
    }

    /**
     * Is null FecFactura.
     * @return TRUE if field FecFactura is null.
     */
    public boolean isNullFecFactura()
    {
        return fecFacturaNull;
    }

    /**
     * Get the value of ImpFact.
     * @return value of ImpFact.
     */
    public double getImpFact()
    {
        // Returns 0.0 when null; isNullImpFact tells that case apart from a real zero amount.
        return impFact;
    }

    /**
     * Set the value of ImpFact.
     * @param _impFact Value to assign to ImpFact.
     */
    public void setImpFact(double _impFact)
    {
        // Marks the amount modified and non-null for the next write.
        impFact = _impFact;
        impFactModified = true;
        impFactNull = false;
    }

    /**
     * Set the value of ImpFact to NULL.
     */
    public void setNullImpFact()
    {
        // Zeroes the amount and keeps the column modified, so a DOUBLE null is written next time.
        impFact = 0.0;
        impFactModified = true;
        impFactNull = true;
    }

    /**
     * Calculates the sumatory of ImpFact.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumImpFact(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals IMP_FACT over the matching rows. An empty match returns 0, the same as a true
        // total of zero.
        return CencmbFacturas.sumByCriteria(_connection, _where, "IMP_FACT");
    }

    /**
     * Is null ImpFact.
     * @return TRUE if field ImpFact is null.
     */
    public boolean isNullImpFact()
    {
        return impFactNull;
    }

    /**
     * Get the value of NMonedaFact.
     * @return value of NMonedaFact.
     */
    public long getNMonedaFact()
    {
        // Returns 0 when null; isNullNMonedaFact distinguishes the two.
        return nMonedaFact;
    }

    /**
     * Set the value of NMonedaFact.
     * @param _nMonedaFact Value to assign to NMonedaFact.
     */
    public void setNMonedaFact(long _nMonedaFact)
    {
        // Marks the column modified and non-null for the next write.
        nMonedaFact = _nMonedaFact;
        nMonedaFactModified = true;
        nMonedaFactNull = false;
    }

    /**
     * Set the value of NMonedaFact to NULL.
     */
    public void setNullNMonedaFact()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        nMonedaFact = 0L;
        nMonedaFactModified = true;
        nMonedaFactNull = true;
    }

    /**
     * Calculates the sumatory of NMonedaFact.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNMonedaFact(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_MONEDA_FACT over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_MONEDA_FACT");
    }

    /**
     * Is null NMonedaFact.
     * @return TRUE if field NMonedaFact is null.
     */
    public boolean isNullNMonedaFact()
    {
        return nMonedaFactNull;
    }

    /**
     * Get the value of ImpFactSist.
     * @return value of ImpFactSist.
     */
    public double getImpFactSist()
    {
        // Returns 0.0 when null; isNullImpFactSist distinguishes the two.
        return impFactSist;
    }

    /**
     * Set the value of ImpFactSist.
     * @param _impFactSist Value to assign to ImpFactSist.
     */
    public void setImpFactSist(double _impFactSist)
    {
        // Marks the amount modified and non-null for the next write.
        impFactSist = _impFactSist;
        impFactSistModified = true;
        impFactSistNull = false;
    }

    /**
     * Set the value of ImpFactSist to NULL.
     */
    public void setNullImpFactSist()
    {
        // Zeroes the amount and keeps the column modified for a NULL write.
        impFactSist = 0.0;
        impFactSistModified = true;
        impFactSistNull = true;
    }

    /**
     * Calculates the sumatory of ImpFactSist.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumImpFactSist(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals IMP_FACT_SIST over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "IMP_FACT_SIST");
    }

    /**
     * Is null ImpFactSist.
     * @return TRUE if field ImpFactSist is null.
     */
    public boolean isNullImpFactSist()
    {
        return impFactSistNull;
    }

    /**
     * Get the value of CodEmpresa.
     * @return value of CodEmpresa.
     */
    public long getCodEmpresa()
    {
        // Returns 0 when null; isNullCodEmpresa distinguishes the two.
        return codEmpresa;
    }

    /**
     * Set the value of CodEmpresa.
     * @param _codEmpresa Value to assign to CodEmpresa.
     */
    public void setCodEmpresa(long _codEmpresa)
    {
        // Marks the column modified and non-null for the next write.
        codEmpresa = _codEmpresa;
        codEmpresaModified = true;
        codEmpresaNull = false;
    }

    /**
     * Set the value of CodEmpresa to NULL.
     */
    public void setNullCodEmpresa()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        codEmpresa = 0L;
        codEmpresaModified = true;
        codEmpresaNull = true;
    }

    /**
     * Calculates the sumatory of CodEmpresa.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumCodEmpresa(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals COD_EMPRESA over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "COD_EMPRESA");
    }

    /**
     * Is null CodEmpresa.
     * @return TRUE if field CodEmpresa is null.
     */
    public boolean isNullCodEmpresa()
    {
        return codEmpresaNull;
    }

    /**
     * Get the value of ImpIva.
     * @return value of ImpIva.
     */
    public double getImpIva()
    {
        // Returns 0.0 when null; isNullImpIva distinguishes the two.
        return impIva;
    }

    /**
     * Set the value of ImpIva.
     * @param _impIva Value to assign to ImpIva.
     */
    public void setImpIva(double _impIva)
    {
        // Marks the amount modified and non-null for the next write.
        impIva = _impIva;
        impIvaModified = true;
        impIvaNull = false;
    }

    /**
     * Set the value of ImpIva to NULL.
     */
    public void setNullImpIva()
    {
        // Zeroes the amount and keeps the column modified for a NULL write.
        impIva = 0.0;
        impIvaModified = true;
        impIvaNull = true;
    }

    /**
     * Calculates the sumatory of ImpIva.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumImpIva(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals IMP_IVA over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "IMP_IVA");
    }

    /**
     * Is null ImpIva.
     * @return TRUE if field ImpIva is null.
     */
    public boolean isNullImpIva()
    {
        return impIvaNull;
    }

    /**
     * Get the value of ImpFact2.
     * @return value of ImpFact2.
     */
    public double getImpFact2()
    {
        // Returns 0.0 when null; isNullImpFact2 distinguishes the two.
        return impFact2;
    }

    /**
     * Set the value of ImpFact2.
     * @param _impFact2 Value to assign to ImpFact2.
     */
    public void setImpFact2(double _impFact2)
    {
        // Marks the amount modified and non-null for the next write.
        impFact2 = _impFact2;
        impFact2Modified = true;
        impFact2Null = false;
    }

    /**
     * Set the value of ImpFact2 to NULL.
     */
    public void setNullImpFact2()
    {
        // Zeroes the amount and keeps the column modified for a NULL write.
        impFact2 = 0.0;
        impFact2Modified = true;
        impFact2Null = true;
    }

    /**
     * Calculates the sumatory of ImpFact2.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumImpFact2(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals IMP_FACT2 over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "IMP_FACT2");
    }

    /**
     * Is null ImpFact2.
     * @return TRUE if field ImpFact2 is null.
     */
    public boolean isNullImpFact2()
    {
        return impFact2Null;
    }

    /**
     * Get the value of NGrupoDesvios.
     * @return value of NGrupoDesvios.
     */
    public long getNGrupoDesvios()
    {
        // Returns 0 when null; isNullNGrupoDesvios distinguishes the two.
        return nGrupoDesvios;
    }

    /**
     * Set the value of NGrupoDesvios.
     * @param _nGrupoDesvios Value to assign to NGrupoDesvios.
     */
    public void setNGrupoDesvios(long _nGrupoDesvios)
    {
        // Marks the column modified and non-null for the next write.
        nGrupoDesvios = _nGrupoDesvios;
        nGrupoDesviosModified = true;
        nGrupoDesviosNull = false;
    }

    /**
     * Set the value of NGrupoDesvios to NULL.
     */
    public void setNullNGrupoDesvios()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        nGrupoDesvios = 0L;
        nGrupoDesviosModified = true;
        nGrupoDesviosNull = true;
    }

    /**
     * Calculates the sumatory of NGrupoDesvios.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNGrupoDesvios(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_GRUPO_DESVIOS over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_GRUPO_DESVIOS");
    }

    /**
     * Is null NGrupoDesvios.
     * @return TRUE if field NGrupoDesvios is null.
     */
    public boolean isNullNGrupoDesvios()
    {
        return nGrupoDesviosNull;
    }

    /**
     * Get the value of CodTipoCambio.
     * @return value of CodTipoCambio.
     */
    public double getCodTipoCambio()
    {
        // Returns 0.0 when null; isNullCodTipoCambio distinguishes the two.
        return codTipoCambio;
    }

    /**
     * Set the value of CodTipoCambio.
     * @param _codTipoCambio Value to assign to CodTipoCambio.
     */
    public void setCodTipoCambio(double _codTipoCambio)
    {
        // Marks the column modified and non-null. The double is bound with setDouble.
        codTipoCambio = _codTipoCambio;
        codTipoCambioModified = true;
        codTipoCambioNull = false;
    }

    /**
     * Set the value of CodTipoCambio to NULL.
     */
    public void setNullCodTipoCambio()
    {
        // Zeroes the value and keeps the column modified for a DOUBLE null write.
        codTipoCambio = 0.0;
        codTipoCambioModified = true;
        codTipoCambioNull = true;
    }

    /**
     * Calculates the sumatory of CodTipoCambio.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumCodTipoCambio(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals COD_TIPO_CAMBIO over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "COD_TIPO_CAMBIO");
    }

    /**
     * Is null CodTipoCambio.
     * @return TRUE if field CodTipoCambio is null.
     */
    public boolean isNullCodTipoCambio()
    {
        return codTipoCambioNull;
    }

    /**
     * Get the value of NConceptosMarco.
     * @return value of NConceptosMarco.
     */
    public long getNConceptosMarco()
    {
        // Returns 0 when null; isNullNConceptosMarco distinguishes the two.
        return nConceptosMarco;
    }

    /**
     * Set the value of NConceptosMarco.
     * @param _nConceptosMarco Value to assign to NConceptosMarco.
     */
    public void setNConceptosMarco(long _nConceptosMarco)
    {
        // Marks the column modified and non-null for the next write.
        nConceptosMarco = _nConceptosMarco;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = false;
    }

    /**
     * Set the value of NConceptosMarco to NULL.
     */
    public void setNullNConceptosMarco()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        nConceptosMarco = 0L;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = true;
    }

    /**
     * Calculates the sumatory of NConceptosMarco.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNConceptosMarco(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_CONCEPTOS_MARCO over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }

    /**
     * Is null NConceptosMarco.
     * @return TRUE if field NConceptosMarco is null.
     */
    public boolean isNullNConceptosMarco()
    {
        return nConceptosMarcoNull;
    }

    /**
     * Get the value of MesContab.
     * @return value of MesContab.
     */
    public java.sql.Date getMesContab()
    {
        // Returns the stored Date, or null.
        return mesContab;
    }

    /**
     * Set the value of MesContab.
     * @param _mesContab Value to assign to MesContab.
     */
    public void setMesContab(java.sql.Date _mesContab)
    {
        // Goes through simpleDateWithoutTime before storing.
        mesContab = SQLLanguageHelper.simpleDateWithoutTime(_mesContab);
        mesContabModified = true;
        mesContabNull = (mesContab == null);
    }

    /**
     * Set the value of MesContab. Extended date (i.e. with time).
     * @param _mesContab Value to assign to MesContab.
     */
    public void setMesContabExtended(java.sql.Date _mesContab)
    {
        // Keeps the value as given, time included.
        mesContab = _mesContab;
        mesContabModified = true;
        mesContabNull = (mesContab == null);
    }

    /**
     * Set the value of MesContab to NULL.
     */
    public void setNullMesContab()
    {
        // Clears the date and keeps the column modified for a NULL write.
        mesContab = null;
        mesContabModified = true;
        mesContabNull = true;
    }

    /**
     * Is null MesContab.
     * @return TRUE if field MesContab is null.
     */
    public boolean isNullMesContab()
    {
        return mesContabNull;
    }

    /**
     * Get the value of PrevPago.
     * @return value of PrevPago.
     */
    public boolean getPrevPago()
    {
        // Returns false both for false and for a null column; isNullPrevPago tells them apart.
        return prevPago;
    }

    /**
     * Set the value of PrevPago.
     * @param _prevPago Value to assign to PrevPago.
     */
    public void setPrevPago(boolean _prevPago)
    {
        // Marks the flag modified and non-null. It is written as 1 for true and 0 for false.
        prevPago = _prevPago;
        prevPagoModified = true;
        prevPagoNull = false;
    }

    /**
     * Set the value of PrevPago to NULL.
     */
    public void setNullPrevPago()
    {
        // Resets to false and keeps the column modified, so a NUMERIC null is written next time.
        prevPago = false;
        prevPagoModified = true;
        prevPagoNull = true;
    }

    /**
     * Calculates the sumatory of PrevPago.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumPrevPago(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Sums the stored numbers. Rows written here hold 1 or 0, so the result counts rows with
        // the flag true: stored values 1, 0, 1 give 2.0.
        return CencmbFacturas.sumByCriteria(_connection, _where, "PREV_PAGO");
    }

    /**
     * Is null PrevPago.
     * @return TRUE if field PrevPago is null.
     */
    public boolean isNullPrevPago()
    {
        // Reads the flag, which is the only way to see a null PREV_PAGO since the getter returns
        // false.
        return prevPagoNull;
    }

    /**
     * Get the value of FecRegul.
     * @return value of FecRegul.
     */
    public java.sql.Date getFecRegul()
    {
        // Returns the stored Date, or null.
        return fecRegul;
    }

    /**
     * Set the value of FecRegul.
     * @param _fecRegul Value to assign to FecRegul.
     */
    public void setFecRegul(java.sql.Date _fecRegul)
    {
        // Goes through simpleDateWithoutTime before storing.
        fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }

    /**
     * Set the value of FecRegul. Extended date (i.e. with time).
     * @param _fecRegul Value to assign to FecRegul.
     */
    public void setFecRegulExtended(java.sql.Date _fecRegul)
    {
        // Keeps the value as given, time included.
        fecRegul = _fecRegul;
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }

    /**
     * Set the value of FecRegul to NULL.
     */
    public void setNullFecRegul()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecRegul = null;
        fecRegulModified = true;
        fecRegulNull = true;
    }

    /**
     * Is null FecRegul.
     * @return TRUE if field FecRegul is null.
     */
    public boolean isNullFecRegul()
    {
        return fecRegulNull;
    }

    /**
     * Get the value of NRatiosConsumo.
     * @return value of NRatiosConsumo.
     */
    public long getNRatiosConsumo()
    {
        // Returns 0 when null; isNullNRatiosConsumo distinguishes the two.
        return nRatiosConsumo;
    }

    /**
     * Set the value of NRatiosConsumo.
     * @param _nRatiosConsumo Value to assign to NRatiosConsumo.
     */
    public void setNRatiosConsumo(long _nRatiosConsumo)
    {
        // Marks the column modified and non-null for the next write.
        nRatiosConsumo = _nRatiosConsumo;
        nRatiosConsumoModified = true;
        nRatiosConsumoNull = false;
    }

    /**
     * Set the value of NRatiosConsumo to NULL.
     */
    public void setNullNRatiosConsumo()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        nRatiosConsumo = 0L;
        nRatiosConsumoModified = true;
        nRatiosConsumoNull = true;
    }

    /**
     * Calculates the sumatory of NRatiosConsumo.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNRatiosConsumo(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_RATIOS_CONSUMO over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
    }

    /**
     * Is null NRatiosConsumo.
     * @return TRUE if field NRatiosConsumo is null.
     */
    public boolean isNullNRatiosConsumo()
    {
        return nRatiosConsumoNull;
    }

    /**
     * Get the value of CodCondicionPago.
     * @return value of CodCondicionPago.
     */
    public String getCodCondicionPago()
    {
        // Returns an empty string for null and for the text "null".
        if (codCondicionPago == null)
        {
            return "";
        }
        if (codCondicionPago.equals("null"))
        {
            return "";
        }
        return codCondicionPago;
    }

    /**
     * Set the value of CodCondicionPago.
     * @param _codCondicionPago Value to assign to CodCondicionPago.
     */
    public void setCodCondicionPago(String _codCondicionPago)
    {
        // A null argument marks the column null. Other text is written unchanged.
        codCondicionPago = _codCondicionPago;
        codCondicionPagoModified = true;
        codCondicionPagoNull = (codCondicionPago == null);
    }

    /**
     * Set the value of CodCondicionPago to NULL.
     */
    public void setNullCodCondicionPago()
    {
        // Keeps the column modified for a VARCHAR null write.
        codCondicionPago = null;
        codCondicionPagoModified = true;
        codCondicionPagoNull = true;
    }

    /**
     * Is null CodCondicionPago.
     * @return TRUE if field CodCondicionPago is null.
     */
    public boolean isNullCodCondicionPago()
    {
        return codCondicionPagoNull;
    }

    /**
     * Get the value of CodigoIva.
     * @return value of CodigoIva.
     */
    public String getCodigoIva()
    {
        // Returns an empty string for null and for the text "null".
        if (codigoIva == null)
        {
            return "";
        }
        if (codigoIva.equals("null"))
        {
            return "";
        }
        return codigoIva;
    }

    /**
     * Set the value of CodigoIva.
     * @param _codigoIva Value to assign to CodigoIva.
     */
    public void setCodigoIva(String _codigoIva)
    {
        // A null argument marks the column null. Other text is written unchanged.
        codigoIva = _codigoIva;
        codigoIvaModified = true;
        codigoIvaNull = (codigoIva == null);
    }

    /**
     * Set the value of CodigoIva to NULL.
     */
    public void setNullCodigoIva()
    {
        // Keeps the column modified for a VARCHAR null write.
        codigoIva = null;
        codigoIvaModified = true;
        codigoIvaNull = true;
    }

    /**
     * Is null CodigoIva.
     * @return TRUE if field CodigoIva is null.
     */
    public boolean isNullCodigoIva()
    {
        return codigoIvaNull;
    }

    /**
     * Get the value of FlagEnvioSistEcon.
     * @return value of FlagEnvioSistEcon.
     */
    public boolean getFlagEnvioSistEcon()
    {
        // Returns false for both false and null; check isNullFlagEnvioSistEcon.
        return flagEnvioSistEcon;
    }

    /**
     * Set the value of FlagEnvioSistEcon.
     * @param _flagEnvioSistEcon Value to assign to FlagEnvioSistEcon.
     */
    public void setFlagEnvioSistEcon(boolean _flagEnvioSistEcon)
    {
        // Marks the flag modified and non-null. It is written as 1 or 0.
        flagEnvioSistEcon = _flagEnvioSistEcon;
        flagEnvioSistEconModified = true;
        flagEnvioSistEconNull = false;
    }

    /**
     * Set the value of FlagEnvioSistEcon to NULL.
     */
    public void setNullFlagEnvioSistEcon()
    {
        // Resets to false and keeps the column modified for a NUMERIC null write.
        flagEnvioSistEcon = false;
        flagEnvioSistEconModified = true;
        flagEnvioSistEconNull = true;
    }

    /**
     * Calculates the sumatory of FlagEnvioSistEcon.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumFlagEnvioSistEcon(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Sums the stored 1 and 0 values, which counts rows with the flag set for rows written
        // here.
        return CencmbFacturas.sumByCriteria(_connection, _where, "FLAG_ENVIO_SIST_ECON");
    }

    /**
     * Is null FlagEnvioSistEcon.
     * @return TRUE if field FlagEnvioSistEcon is null.
     */
    public boolean isNullFlagEnvioSistEcon()
    {
        return flagEnvioSistEconNull;
    }

    /**
     * Get the value of FechaEnvio.
     * @return value of FechaEnvio.
     */
    public java.sql.Date getFechaEnvio()
    {
        // Returns the stored Date, or null.
        return fechaEnvio;
    }

    /**
     * Set the value of FechaEnvio.
     * @param _fechaEnvio Value to assign to FechaEnvio.
     */
    public void setFechaEnvio(java.sql.Date _fechaEnvio)
    {
        // Goes through simpleDateWithoutTime before storing.
        fechaEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fechaEnvio);
        fechaEnvioModified = true;
        fechaEnvioNull = (fechaEnvio == null);
    }

    /**
     * Set the value of FechaEnvio. Extended date (i.e. with time).
     * @param _fechaEnvio Value to assign to FechaEnvio.
     */
    public void setFechaEnvioExtended(java.sql.Date _fechaEnvio)
    {
        // Keeps the value as given, time included.
        fechaEnvio = _fechaEnvio;
        fechaEnvioModified = true;
        fechaEnvioNull = (fechaEnvio == null);
    }

    /**
     * Set the value of FechaEnvio to NULL.
     */
    public void setNullFechaEnvio()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fechaEnvio = null;
        fechaEnvioModified = true;
        fechaEnvioNull = true;
    }

    /**
     * Is null FechaEnvio.
     * @return TRUE if field FechaEnvio is null.
     */
    public boolean isNullFechaEnvio()
    {
        return fechaEnvioNull;
    }

    /**
     * Get the value of FecTipCambio.
     * @return value of FecTipCambio.
     */
    public java.sql.Date getFecTipCambio()
    {
        // Returns the stored Date, or null.
        return fecTipCambio;
    }

    /**
     * Set the value of FecTipCambio.
     * @param _fecTipCambio Value to assign to FecTipCambio.
     */
    public void setFecTipCambio(java.sql.Date _fecTipCambio)
    {
        // Goes through simpleDateWithoutTime before storing.
        fecTipCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecTipCambio);
        fecTipCambioModified = true;
        fecTipCambioNull = (fecTipCambio == null);
    }

    /**
     * Set the value of FecTipCambio. Extended date (i.e. with time).
     * @param _fecTipCambio Value to assign to FecTipCambio.
     */
    public void setFecTipCambioExtended(java.sql.Date _fecTipCambio)
    {
        // Keeps the value as given, time included.
        fecTipCambio = _fecTipCambio;
        fecTipCambioModified = true;
        fecTipCambioNull = (fecTipCambio == null);
    }

    /**
     * Set the value of FecTipCambio to NULL.
     */
    public void setNullFecTipCambio()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecTipCambio = null;
        fecTipCambioModified = true;
        fecTipCambioNull = true;
    }

    /**
     * Is null FecTipCambio.
     * @return TRUE if field FecTipCambio is null.
     */
    public boolean isNullFecTipCambio()
    {
        return fecTipCambioNull;
    }

    /**
     * Get the value of TipDoc.
     * @return value of TipDoc.
     */
    public String getTipDoc()
    {
        // Returns an empty string for null and for the text "null".
        if (tipDoc == null)
        {
            return "";
        }
        if (tipDoc.equals("null"))
        {
            return "";
        }
        return tipDoc;
    }

    /**
     * Set the value of TipDoc.
     * @param _tipDoc Value to assign to TipDoc.
     */
    public void setTipDoc(String _tipDoc)
    {
        // A null argument marks the column null. Other text is written unchanged.
        tipDoc = _tipDoc;
        tipDocModified = true;
        tipDocNull = (tipDoc == null);
    }

    /**
     * Set the value of TipDoc to NULL.
     */
    public void setNullTipDoc()
    {
        // Keeps the column modified for a VARCHAR null write.
        tipDoc = null;
        tipDocModified = true;
        tipDocNull = true;
    }

    /**
     * Is null TipDoc.
     * @return TRUE if field TipDoc is null.
     */
    public boolean isNullTipDoc()
    {
        return tipDocNull;
    }

    /**
     * Get the value of NFactMulticoncHija.
     * @return value of NFactMulticoncHija.
     */
    public long getNFactMulticoncHija()
    {
        // Returns 0 when null; isNullNFactMulticoncHija distinguishes the two.
        return nFactMulticoncHija;
    }

    /**
     * Set the value of NFactMulticoncHija.
     * @param _nFactMulticoncHija Value to assign to NFactMulticoncHija.
     */
    public void setNFactMulticoncHija(long _nFactMulticoncHija)
    {
        // Marks the column modified and non-null for the next write.
        nFactMulticoncHija = _nFactMulticoncHija;
        nFactMulticoncHijaModified = true;
        nFactMulticoncHijaNull = false;
    }

    /**
     * Set the value of NFactMulticoncHija to NULL.
     */
    public void setNullNFactMulticoncHija()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        nFactMulticoncHija = 0L;
        nFactMulticoncHijaModified = true;
        nFactMulticoncHijaNull = true;
    }

    /**
     * Calculates the sumatory of NFactMulticoncHija.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNFactMulticoncHija(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_FACT_MULTICONC_HIJA over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_FACT_MULTICONC_HIJA");
    }

    /**
     * Is null NFactMulticoncHija.
     * @return TRUE if field NFactMulticoncHija is null.
     */
    public boolean isNullNFactMulticoncHija()
    {
        return nFactMulticoncHijaNull;
    }

    /**
     * Get the value of NSumin.
     * @return value of NSumin.
     */
    public long getNSumin()
    {
        // Returns 0 when null; isNullNSumin distinguishes the two.
        return nSumin;
    }

    /**
     * Set the value of NSumin.
     * @param _nSumin Value to assign to NSumin.
     */
    public void setNSumin(long _nSumin)
    {
        // Marks the column modified and non-null for the next write.
        nSumin = _nSumin;
        nSuminModified = true;
        nSuminNull = false;
    }

    /**
     * Set the value of NSumin to NULL.
     */
    public void setNullNSumin()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        nSumin = 0L;
        nSuminModified = true;
        nSuminNull = true;
    }

    /**
     * Calculates the sumatory of NSumin.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNSumin(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_SUMIN over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_SUMIN");
    }

    /**
     * Is null NSumin.
     * @return TRUE if field NSumin is null.
     */
    public boolean isNullNSumin()
    {
        return nSuminNull;
    }

    /**
     * Get the value of FecHasta.
     * @return value of FecHasta.
     */
    public java.sql.Date getFecHasta()
    {
        // Returns the stored Date, or null.
        return fecHasta;
    }

    /**
     * Set the value of FecHasta.
     * @param _fecHasta Value to assign to FecHasta.
     */
    public void setFecHasta(java.sql.Date _fecHasta)
    {
        // Goes through simpleDateWithoutTime before storing.
        fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
        fecHastaModified = true;
        fecHastaNull = (fecHasta == null);
    }

    /**
     * Set the value of FecHasta. Extended date (i.e. with time).
     * @param _fecHasta Value to assign to FecHasta.
     */
    public void setFecHastaExtended(java.sql.Date _fecHasta)
    {
        // Keeps the value as given, time included.
        fecHasta = _fecHasta;
        fecHastaModified = true;
        fecHastaNull = (fecHasta == null);
    }

    /**
     * Set the value of FecHasta to NULL.
     */
    public void setNullFecHasta()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecHasta = null;
        fecHastaModified = true;
        fecHastaNull = true;
    }

    /**
     * Is null FecHasta.
     * @return TRUE if field FecHasta is null.
     */
    public boolean isNullFecHasta()
    {
        return fecHastaNull;
    }

    /**
     * Get the value of FecDesde.
     * @return value of FecDesde.
     */
    public java.sql.Date getFecDesde()
    {
        // Returns the stored Date, or null.
        return fecDesde;
    }

    /**
     * Set the value of FecDesde.
     * @param _fecDesde Value to assign to FecDesde.
     */
    public void setFecDesde(java.sql.Date _fecDesde)
    {
        // Goes through simpleDateWithoutTime before storing.
        fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
        fecDesdeModified = true;
        fecDesdeNull = (fecDesde == null);
    }

    /**
     * Set the value of FecDesde. Extended date (i.e. with time).
     * @param _fecDesde Value to assign to FecDesde.
     */
    public void setFecDesdeExtended(java.sql.Date _fecDesde)
    {
        // Keeps the value as given, time included.
        fecDesde = _fecDesde;
        fecDesdeModified = true;
        fecDesdeNull = (fecDesde == null);
    }

    /**
     * Set the value of FecDesde to NULL.
     */
    public void setNullFecDesde()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecDesde = null;
        fecDesdeModified = true;
        fecDesdeNull = true;
    }

    /**
     * Is null FecDesde.
     * @return TRUE if field FecDesde is null.
     */
    public boolean isNullFecDesde()
    {
        return fecDesdeNull;
    }

    /**
     * Get the value of NFactHijaVersion.
     * @return value of NFactHijaVersion.
     */
    public long getNFactHijaVersion()
    {
        // Returns 0 when null; isNullNFactHijaVersion distinguishes the two.
        return nFactHijaVersion;
    }

    /**
     * Set the value of NFactHijaVersion.
     * @param _nFactHijaVersion Value to assign to NFactHijaVersion.
     */
    public void setNFactHijaVersion(long _nFactHijaVersion)
    {
        // Marks the column modified and non-null for the next write.
        nFactHijaVersion = _nFactHijaVersion;
        nFactHijaVersionModified = true;
        nFactHijaVersionNull = false;
    }

    /**
     * Set the value of NFactHijaVersion to NULL.
     */
    public void setNullNFactHijaVersion()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        nFactHijaVersion = 0L;
        nFactHijaVersionModified = true;
        nFactHijaVersionNull = true;
    }

    /**
     * Calculates the sumatory of NFactHijaVersion.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumNFactHijaVersion(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals N_FACT_HIJA_VERSION over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "N_FACT_HIJA_VERSION");
    }

    /**
     * Is null NFactHijaVersion.
     * @return TRUE if field NFactHijaVersion is null.
     */
    public boolean isNullNFactHijaVersion()
    {
        return nFactHijaVersionNull;
    }

    /**
     * Get the value of CodEmpresaSie.
     * @return value of CodEmpresaSie.
     */
    public String getCodEmpresaSie()
    {
        // Returns an empty string for null and for the text "null".
        if (codEmpresaSie == null)
        {
            return "";
        }
        if (codEmpresaSie.equals("null"))
        {
            return "";
        }
        return codEmpresaSie;
    }

    /**
     * Set the value of CodEmpresaSie.
     * @param _codEmpresaSie Value to assign to CodEmpresaSie.
     */
    public void setCodEmpresaSie(String _codEmpresaSie)
    {
        // A null argument marks the column null. Other text is written unchanged.
        codEmpresaSie = _codEmpresaSie;
        codEmpresaSieModified = true;
        codEmpresaSieNull = (codEmpresaSie == null);
    }

    /**
     * Set the value of CodEmpresaSie to NULL.
     */
    public void setNullCodEmpresaSie()
    {
        // Keeps the column modified for a VARCHAR null write.
        codEmpresaSie = null;
        codEmpresaSieModified = true;
        codEmpresaSieNull = true;
    }

    /**
     * Is null CodEmpresaSie.
     * @return TRUE if field CodEmpresaSie is null.
     */
    public boolean isNullCodEmpresaSie()
    {
        return codEmpresaSieNull;
    }

    /**
     * Get the value of Observaciones.
     * @return value of Observaciones.
     */
    public String getObservaciones()
    {
        // Returns an empty string for null and for the text "null", so callers that display the
        // text never receive null.
        if (observaciones == null)
        {
            return "";
        }
        if (observaciones.equals("null"))
        {
            return "";
        }
        return observaciones;
    }

    /**
     * Set the value of Observaciones.
     * @param _observaciones Value to assign to Observaciones.
     */
    public void setObservaciones(String _observaciones)
    {
        // A null argument marks the column null. Other text, empty text included, is written
        // unchanged.
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones == null);
    }

    /**
     * Set the value of Observaciones to NULL.
     */
    public void setNullObservaciones()
    {
        // Keeps the column modified for a VARCHAR null write.
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    /**
     * Is null Observaciones.
     * @return TRUE if field Observaciones is null.
     */
    public boolean isNullObservaciones()
    {
        return observacionesNull;
    }

    /**
     * Get the value of FecVencimiento.
     * @return value of FecVencimiento.
     */
    public java.sql.Date getFecVencimiento()
    {
        // Returns the stored Date, or null.
        return fecVencimiento;
    }

    /**
     * Set the value of FecVencimiento.
     * @param _fecVencimiento Value to assign to FecVencimiento.
     */
    public void setFecVencimiento(java.sql.Date _fecVencimiento)
    {
        // Goes through simpleDateWithoutTime before storing.
        fecVencimiento = SQLLanguageHelper.simpleDateWithoutTime(_fecVencimiento);
        fecVencimientoModified = true;
        fecVencimientoNull = (fecVencimiento == null);
    }

    /**
     * Set the value of FecVencimiento. Extended date (i.e. with time).
     * @param _fecVencimiento Value to assign to FecVencimiento.
     */
    public void setFecVencimientoExtended(java.sql.Date _fecVencimiento)
    {
        // Keeps the value as given, time included.
        fecVencimiento = _fecVencimiento;
        fecVencimientoModified = true;
        fecVencimientoNull = (fecVencimiento == null);
    }

    /**
     * Set the value of FecVencimiento to NULL.
     */
    public void setNullFecVencimiento()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecVencimiento = null;
        fecVencimientoModified = true;
        fecVencimientoNull = true;
    }

    /**
     * Is null FecVencimiento.
     * @return TRUE if field FecVencimiento is null.
     */
    public boolean isNullFecVencimiento()
    {
        return fecVencimientoNull;
    }

    /**
     * Get the value of EnvioConformidad.
     * @return value of EnvioConformidad.
     */
    public long getEnvioConformidad()
    {
        // Returns 0 when null; isNullEnvioConformidad distinguishes the two.
        return envioConformidad;
    }

    /**
     * Set the value of EnvioConformidad.
     * @param _envioConformidad Value to assign to EnvioConformidad.
     */
    public void setEnvioConformidad(long _envioConformidad)
    {
        // Marks the column modified and non-null. Any long is accepted and written with setLong.
        envioConformidad = _envioConformidad;
        envioConformidadModified = true;
        envioConformidadNull = false;
    }

    /**
     * Set the value of EnvioConformidad to NULL.
     */
    public void setNullEnvioConformidad()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        envioConformidad = 0L;
        envioConformidadModified = true;
        envioConformidadNull = true;
    }

    /**
     * Calculates the sumatory of EnvioConformidad.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumEnvioConformidad(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals ENVIO_CONFORMIDAD over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "ENVIO_CONFORMIDAD");
    }

    /**
     * Is null EnvioConformidad.
     * @return TRUE if field EnvioConformidad is null.
     */
    public boolean isNullEnvioConformidad()
    {
        return envioConformidadNull;
    }

    /**
     * Get the value of Pedido.
     * @return value of Pedido.
     */
    public String getPedido()
    {
        // Returns an empty string for null and for the text "null".
        if (pedido == null)
        {
            return "";
        }
        if (pedido.equals("null"))
        {
            return "";
        }
        return pedido;
    }

    /**
     * Set the value of Pedido.
     * @param _pedido Value to assign to Pedido.
     */
    public void setPedido(String _pedido)
    {
        // A null argument marks the column null. Other text is written unchanged.
        pedido = _pedido;
        pedidoModified = true;
        pedidoNull = (pedido == null);
    }

    /**
     * Set the value of Pedido to NULL.
     */
    public void setNullPedido()
    {
        // Keeps the column modified for a VARCHAR null write.
        pedido = null;
        pedidoModified = true;
        pedidoNull = true;
    }

    /**
     * Is null Pedido.
     * @return TRUE if field Pedido is null.
     */
    public boolean isNullPedido()
    {
        return pedidoNull;
    }

    /**
     * Get the value of DocSum.
     * @return value of DocSum.
     */
    public String getDocSum()
    {
        // Returns an empty string for null and for the text "null".
        if (docSum == null)
        {
            return "";
        }
        if (docSum.equals("null"))
        {
            return "";
        }
        return docSum;
    }

    /**
     * Set the value of DocSum.
     * @param _docSum Value to assign to DocSum.
     */
    public void setDocSum(String _docSum)
    {
        // A null argument marks the column null. Other text is written unchanged.
        docSum = _docSum;
        docSumModified = true;
        docSumNull = (docSum == null);
    }

    /**
     * Set the value of DocSum to NULL.
     */
    public void setNullDocSum()
    {
        // Keeps the column modified for a VARCHAR null write.
        docSum = null;
        docSumModified = true;
        docSumNull = true;
    }

    /**
     * Is null DocSum.
     * @return TRUE if field DocSum is null.
     */
    public boolean isNullDocSum()
    {
        return docSumNull;
    }

    /**
     * Get the value of SapVersion.
     * @return value of SapVersion.
     */
    public long getSapVersion()
    {
        // Returns 0 when null; isNullSapVersion distinguishes the two.
        return sapVersion;
    }

    /**
     * Set the value of SapVersion.
     * @param _sapVersion Value to assign to SapVersion.
     */
    public void setSapVersion(long _sapVersion)
    {
        // Marks the column modified and non-null for the next write.
        sapVersion = _sapVersion;
        sapVersionModified = true;
        sapVersionNull = false;
    }

    /**
     * Set the value of SapVersion to NULL.
     */
    public void setNullSapVersion()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        sapVersion = 0L;
        sapVersionModified = true;
        sapVersionNull = true;
    }

    /**
     * Calculates the sumatory of SapVersion.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumSapVersion(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals SAP_VERSION over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "SAP_VERSION");
    }

    /**
     * Is null SapVersion.
     * @return TRUE if field SapVersion is null.
     */
    public boolean isNullSapVersion()
    {
        return sapVersionNull;
    }

    /**
     * Get the value of CheckImporteRecargo.
     * @return value of CheckImporteRecargo.
     */
    public long getCheckImporteRecargo()
    {
        // Returns 0 when null; isNullCheckImporteRecargo distinguishes the two.
        return checkImporteRecargo;
    }

    /**
     * Set the value of CheckImporteRecargo.
     * @param _checkImporteRecargo Value to assign to CheckImporteRecargo.
     */
    public void setCheckImporteRecargo(long _checkImporteRecargo)
    {
        // Marks the column modified and non-null. Any long is stored and written unchanged.
        checkImporteRecargo = _checkImporteRecargo;
        checkImporteRecargoModified = true;
        checkImporteRecargoNull = false;
    }

    /**
     * Set the value of CheckImporteRecargo to NULL.
     */
    public void setNullCheckImporteRecargo()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        checkImporteRecargo = 0L;
        checkImporteRecargoModified = true;
        checkImporteRecargoNull = true;
    }

    /**
     * Calculates the sumatory of CheckImporteRecargo.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumCheckImporteRecargo(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals CHECK_IMPORTE_RECARGO over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "CHECK_IMPORTE_RECARGO");
    }

    /**
     * Is null CheckImporteRecargo.
     * @return TRUE if field CheckImporteRecargo is null.
     */
    public boolean isNullCheckImporteRecargo()
    {
        return checkImporteRecargoNull;
    }

    /**
     * Get the value of ImporteRecargo.
     * @return value of ImporteRecargo.
     */
    public double getImporteRecargo()
    {
        // Returns 0.0 when null; isNullImporteRecargo distinguishes the two.
        return importeRecargo;
    }

    /**
     * Set the value of ImporteRecargo.
     * @param _importeRecargo Value to assign to ImporteRecargo.
     */
    public void setImporteRecargo(double _importeRecargo)
    {
        // Marks the amount modified and non-null for the next write.
        importeRecargo = _importeRecargo;
        importeRecargoModified = true;
        importeRecargoNull = false;
    }

    /**
     * Set the value of ImporteRecargo to NULL.
     */
    public void setNullImporteRecargo()
    {
        // Zeroes the amount and keeps the column modified for a DOUBLE null write.
        importeRecargo = 0.0;
        importeRecargoModified = true;
        importeRecargoNull = true;
    }

    /**
     * Calculates the sumatory of ImporteRecargo.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumImporteRecargo(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals IMPORTE_RECARGO over the matching rows. An empty match returns 0.
        return CencmbFacturas.sumByCriteria(_connection, _where, "IMPORTE_RECARGO");
    }

    /**
     * Is null ImporteRecargo.
     * @return TRUE if field ImporteRecargo is null.
     */
    public boolean isNullImporteRecargo()
    {
        return importeRecargoNull;
    }

    /**
     * Get the value of FecContableSie.
     * @return value of FecContableSie.
     */
    public java.sql.Date getFecContableSie()
    {
        // Returns the stored Date, or null.
        return fecContableSie;
    }

    /**
     * Set the value of FecContableSie.
     * @param _fecContableSie Value to assign to FecContableSie.
     */
    public void setFecContableSie(java.sql.Date _fecContableSie)
    {
        // Goes through simpleDateWithoutTime before storing.
        fecContableSie = SQLLanguageHelper.simpleDateWithoutTime(_fecContableSie);
        fecContableSieModified = true;
        fecContableSieNull = (fecContableSie == null);
    }

    /**
     * Set the value of FecContableSie. Extended date (i.e. with time).
     * @param _fecContableSie Value to assign to FecContableSie.
     */
    public void setFecContableSieExtended(java.sql.Date _fecContableSie)
    {
        // Keeps the value as given, time included.
        fecContableSie = _fecContableSie;
        fecContableSieModified = true;
        fecContableSieNull = (fecContableSie == null);
    }

    /**
     * Set the value of FecContableSie to NULL.
     */
    public void setNullFecContableSie()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecContableSie = null;
        fecContableSieModified = true;
        fecContableSieNull = true;
    }

    /**
     * Is null FecContableSie.
     * @return TRUE if field FecContableSie is null.
     */
    public boolean isNullFecContableSie()
    {
        return fecContableSieNull;
    }

    /**
     * Get the value of SecHechoSie.
     * @return value of SecHechoSie.
     */
    public String getSecHechoSie()
    {
        // Returns an empty string for null and for the text "null".
        if (secHechoSie == null)
        {
            return "";
        }
        if (secHechoSie.equals("null"))
        {
            return "";
        }
        return secHechoSie;
    }

    /**
     * Set the value of SecHechoSie.
     * @param _secHechoSie Value to assign to SecHechoSie.
     */
    public void setSecHechoSie(String _secHechoSie)
    {
        // A null argument marks the column null. Other text is written unchanged.
        secHechoSie = _secHechoSie;
        secHechoSieModified = true;
        secHechoSieNull = (secHechoSie == null);
    }

    /**
     * Set the value of SecHechoSie to NULL.
     */
    public void setNullSecHechoSie()
    {
        // Keeps the column modified for a VARCHAR null write.
        secHechoSie = null;
        secHechoSieModified = true;
        secHechoSieNull = true;
    }

    /**
     * Is null SecHechoSie.
     * @return TRUE if field SecHechoSie is null.
     */
    public boolean isNullSecHechoSie()
    {
        return secHechoSieNull;
    }

    /**
     * Get the value of AnuladaSie.
     * @return value of AnuladaSie.
     */
    public long getAnuladaSie()
    {
        // Returns 0 when null; isNullAnuladaSie distinguishes the two.
        return anuladaSie;
    }

    /**
     * Set the value of AnuladaSie.
     * @param _anuladaSie Value to assign to AnuladaSie.
     */
    public void setAnuladaSie(long _anuladaSie)
    {
        // Marks the column modified and non-null for the next write.
        anuladaSie = _anuladaSie;
        anuladaSieModified = true;
        anuladaSieNull = false;
    }

    /**
     * Set the value of AnuladaSie to NULL.
     */
    public void setNullAnuladaSie()
    {
        // Zeroes the value and keeps the column modified for a NULL write.
        anuladaSie = 0L;
        anuladaSieModified = true;
        anuladaSieNull = true;
    }

    /**
     * Calculates the sumatory of AnuladaSie.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumAnuladaSie(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Totals ANULADA_SIE over the matching rows.
        return CencmbFacturas.sumByCriteria(_connection, _where, "ANULADA_SIE");
    }

    /**
     * Is null AnuladaSie.
     * @return TRUE if field AnuladaSie is null.
     */
    public boolean isNullAnuladaSie()
    {
        return anuladaSieNull;
    }

    /**
     * Get the value of TipoDenegacion.
     * @return value of TipoDenegacion.
     */
    public String getTipoDenegacion()
    {
        // Returns an empty string for null and for the text "null".
        if (tipoDenegacion == null)
        {
            return "";
        }
        if (tipoDenegacion.equals("null"))
        {
            return "";
        }
        return tipoDenegacion;
    }

    /**
     * Set the value of TipoDenegacion.
     * @param _tipoDenegacion Value to assign to TipoDenegacion.
     */
    public void setTipoDenegacion(String _tipoDenegacion)
    {
        // A null argument marks the column null. Other text is written unchanged.
        tipoDenegacion = _tipoDenegacion;
        tipoDenegacionModified = true;
        tipoDenegacionNull = (tipoDenegacion == null);
    }

    /**
     * Set the value of TipoDenegacion to NULL.
     */
    public void setNullTipoDenegacion()
    {
        // Keeps the column modified for a VARCHAR null write.
        tipoDenegacion = null;
        tipoDenegacionModified = true;
        tipoDenegacionNull = true;
    }

    /**
     * Is null TipoDenegacion.
     * @return TRUE if field TipoDenegacion is null.
     */
    public boolean isNullTipoDenegacion()
    {
        return tipoDenegacionNull;
    }

    /**
     * Get the value of FecCompensacion.
     * @return value of FecCompensacion.
     */
    public java.sql.Date getFecCompensacion()
    {
        // Returns the stored Date, or null.
        return fecCompensacion;
    }

    /**
     * Set the value of FecCompensacion.
     * @param _fecCompensacion Value to assign to FecCompensacion.
     */
    public void setFecCompensacion(java.sql.Date _fecCompensacion)
    {
        // Goes through simpleDateWithoutTime before storing.
        fecCompensacion = SQLLanguageHelper.simpleDateWithoutTime(_fecCompensacion);
        fecCompensacionModified = true;
        fecCompensacionNull = (fecCompensacion == null);
    }

    /**
     * Set the value of FecCompensacion. Extended date (i.e. with time).
     * @param _fecCompensacion Value to assign to FecCompensacion.
     */
    public void setFecCompensacionExtended(java.sql.Date _fecCompensacion)
    {
        // Keeps the value as given, time included.
        fecCompensacion = _fecCompensacion;
        fecCompensacionModified = true;
        fecCompensacionNull = (fecCompensacion == null);
    }

    /**
     * Set the value of FecCompensacion to NULL.
     */
    public void setNullFecCompensacion()
    {
        // Clears the date and keeps the column modified for a NULL write.
        fecCompensacion = null;
        fecCompensacionModified = true;
        fecCompensacionNull = true;
    }

    /**
     * Is null FecCompensacion.
     * @return TRUE if field FecCompensacion is null.
     */
    public boolean isNullFecCompensacion()
    {
        return fecCompensacionNull;
    }

    /**
     * Get the value of Rectificativa.
     * @return value of Rectificativa.
     */
    public boolean getRectificativa()
    {
        // Returns false for both false and null; check isNullRectificativa.
        return rectificativa;
    }

    /**
     * Set the value of Rectificativa.
     * @param _rectificativa Value to assign to Rectificativa.
     */
    public void setRectificativa(boolean _rectificativa)
    {
        // Marks the flag modified and non-null. It is written as 1 or 0.
        rectificativa = _rectificativa;
        rectificativaModified = true;
        rectificativaNull = false;
    }

    /**
     * Set the value of Rectificativa to NULL.
     */
    public void setNullRectificativa()
    {
        // Resets to false and keeps the column modified for a NUMERIC null write.
        rectificativa = false;
        rectificativaModified = true;
        rectificativaNull = true;
    }

    /**
     * Calculates the sumatory of Rectificativa.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumRectificativa(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Sums the stored 1 and 0 values, which counts rows with the flag set for rows written
        // here.
        return CencmbFacturas.sumByCriteria(_connection, _where, "RECTIFICATIVA");
    }

    /**
     * Is null Rectificativa.
     * @return TRUE if field Rectificativa is null.
     */
    public boolean isNullRectificativa()
    {
        return rectificativaNull;
    }

    /**
     * Get the value of Refacturacion.
     * @return value of Refacturacion.
     */
    public boolean getRefacturacion()
    {
        // Returns false for both false and null; check isNullRefacturacion.
        return refacturacion;
    }

    /**
     * Set the value of Refacturacion.
     * @param _refacturacion Value to assign to Refacturacion.
     */
    public void setRefacturacion(boolean _refacturacion)
    {
        // Marks the flag modified and non-null. It is written as 1 or 0.
        refacturacion = _refacturacion;
        refacturacionModified = true;
        refacturacionNull = false;
    }

    /**
     * Set the value of Refacturacion to NULL.
     */
    public void setNullRefacturacion()
    {
        // Resets to false and keeps the column modified for a NUMERIC null write.
        refacturacion = false;
        refacturacionModified = true;
        refacturacionNull = true;
    }

    /**
     * Calculates the sumatory of Refacturacion.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumRefacturacion(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Sums the stored 1 and 0 values, which counts rows with the flag set for rows written
        // here.
        return CencmbFacturas.sumByCriteria(_connection, _where, "REFACTURACION");
    }

    /**
     * Is null Refacturacion.
     * @return TRUE if field Refacturacion is null.
     */
    public boolean isNullRefacturacion()
    {
        return refacturacionNull;
    }

    /**
     * Get the value of MesAplica.
     * @return value of MesAplica.
     */
    public java.sql.Date getMesAplica()
    {
        // Returns the stored Date, or null.
        return mesAplica;
    }

    /**
     * Set the value of MesAplica.
     * @param _mesAplica Value to assign to MesAplica.
     */
    public void setMesAplica(java.sql.Date _mesAplica)
    {
        // Goes through simpleDateWithoutTime before storing.
        mesAplica = SQLLanguageHelper.simpleDateWithoutTime(_mesAplica);
        mesAplicaModified = true;
        mesAplicaNull = (mesAplica == null);
    }

    /**
     * Set the value of MesAplica. Extended date (i.e. with time).
     * @param _mesAplica Value to assign to MesAplica.
     */
    public void setMesAplicaExtended(java.sql.Date _mesAplica)
    {
        // Keeps the value as given, time included.
        mesAplica = _mesAplica;
        mesAplicaModified = true;
        mesAplicaNull = (mesAplica == null);
    }

    /**
     * Set the value of MesAplica to NULL.
     */
    public void setNullMesAplica()
    {
        // Clears the date and keeps the column modified for a NULL write.
        mesAplica = null;
        mesAplicaModified = true;
        mesAplicaNull = true;
    }

    /**
     * Is null MesAplica.
     * @return TRUE if field MesAplica is null.
     */
    public boolean isNullMesAplica()
    {
        return mesAplicaNull;
    }

    /**
     * Get the value of PreDelivery.
     * @return value of PreDelivery.
     */
    public boolean getPreDelivery()
    {
        // Returns false for both false and null; check isNullPreDelivery.
        return preDelivery;
    }

    /**
     * Set the value of PreDelivery.
     * @param _preDelivery Value to assign to PreDelivery.
     */
    public void setPreDelivery(boolean _preDelivery)
    {
        // Marks the flag modified and non-null. It is written as 1 or 0.
        preDelivery = _preDelivery;
        preDeliveryModified = true;
        preDeliveryNull = false;
    }

    /**
     * Set the value of PreDelivery to NULL.
     */
    public void setNullPreDelivery()
    {
        // Resets to false and keeps the column modified for a NUMERIC null write.
        preDelivery = false;
        preDeliveryModified = true;
        preDeliveryNull = true;
    }

    /**
     * Calculates the sumatory of PreDelivery.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Sumatory of values.
     * @throws java.sql.SQLException
     */
    public static double sumPreDelivery(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Sums the stored 1 and 0 values, which counts rows with the flag set for rows written
        // here.
        return CencmbFacturas.sumByCriteria(_connection, _where, "PRE_DELIVERY");
    }

    /**
     * Is null PreDelivery.
     * @return TRUE if field PreDelivery is null.
     */
    public boolean isNullPreDelivery()
    {
        return preDeliveryNull;
    }

    /**
     * Get the value of MesContabSap.
     * @return value of MesContabSap.
     */
    public java.sql.Date getMesContabSap()
    {
        // Returns the stored Date, or null.
        return mesContabSap;
    }

    /**
     * Set the value of MesContabSap.
     * @param _mesContabSap Value to assign to MesContabSap.
     */
    public void setMesContabSap(java.sql.Date _mesContabSap)
    {
        // Goes through simpleDateWithoutTime before storing.
        mesContabSap = SQLLanguageHelper.simpleDateWithoutTime(_mesContabSap);
        mesContabSapModified = true;
        mesContabSapNull = (mesContabSap == null);
    }

    /**
     * Set the value of MesContabSap. Extended date (i.e. with time).
     * @param _mesContabSap Value to assign to MesContabSap.
     */
    public void setMesContabSapExtended(java.sql.Date _mesContabSap)
    {
        // Keeps the value as given, time included.
        mesContabSap = _mesContabSap;
        mesContabSapModified = true;
        mesContabSapNull = (mesContabSap == null);
    }

    /**
     * Set the value of MesContabSap to NULL.
     */
    public void setNullMesContabSap()
    {
        // Clears the date and keeps the column modified for a NULL write.
        mesContabSap = null;
        mesContabSapModified = true;
        mesContabSapNull = true;
    }

    /**
     * Is null MesContabSap.
     * @return TRUE if field MesContabSap is null.
     */
    public boolean isNullMesContabSap()
    {
        return mesContabSapNull;
    }

    /**
     * Get the value of FactComplementada.
     * @return value of FactComplementada.
     */
    public String getFactComplementada()
    {
        // Returns an empty string for null and for the text "null".
        if (factComplementada == null)
        {
            return "";
        }
        if (factComplementada.equals("null"))
        {
            return "";
        }
        return factComplementada;
    }

    /**
     * Set the value of FactComplementada.
     * @param _factComplementada Value to assign to FactComplementada.
     */
    public void setFactComplementada(String _factComplementada)
    {
        // A null argument marks the column null. Other text is written unchanged.
        factComplementada = _factComplementada;
        factComplementadaModified = true;
        factComplementadaNull = (factComplementada == null);
    }

    /**
     * Set the value of FactComplementada to NULL.
     */
    public void setNullFactComplementada()
    {
        // Keeps the column modified for a VARCHAR null write.
        factComplementada = null;
        factComplementadaModified = true;
        factComplementadaNull = true;
    }

    /**
     * Is null FactComplementada.
     * @return TRUE if field FactComplementada is null.
     */
    public boolean isNullFactComplementada()
    {
        return factComplementadaNull;
    }


    /**
     * Copy this object
     * @return A copy of this object
     */
    public CencmbFacturas copy()
    {
        // Every column is copied through a setter or setNull method, so every modified flag in the
        // copy ends up true. An insert of the copy therefore writes all columns, including the
        // same N_FACTURAS unless newId is called first.
        CencmbFacturas newObj = new CencmbFacturas();
        // Each branch picks setNull or the setter from the source's null flag, so a null column
        // stays null in the copy instead of turning into 0, false or an empty string.
        if (nFacturasNull)
        {
            newObj.setNullNFacturas();
        }
        else
        {
            newObj.setNFacturas(getNFacturas());
        }
        if (nUsuarioNull)
        {
            newObj.setNullNUsuario();
        }
        else
        {
            newObj.setNUsuario(getNUsuario());
        }
        // FEC_HOR_ACT is copied with setFecHorAct, which keeps the value unchanged. When it is
        // null, the copy is marked null and modified, so the copy's insert writes NULL instead of
        // stamping the time.
        if (fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct(getFecHorAct());
        }
        // The version is copied too. Because the key is copied as well, the copy can update or
        // delete the same stored row as long as the version still matches.
        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        // Text is copied through the getter, so a non-null value holding the text "null" reaches
        // the copy as an empty string.
        if (codFacturaNull)
        {
            newObj.setNullCodFactura();
        }
        else
        {
            newObj.setCodFactura(getCodFactura());
        }
        if (nFactVersionNull)
        {
            newObj.setNullNFactVersion();
        }
        else
        {
            newObj.setNFactVersion(getNFactVersion());
        }
        if (codVersionNull)
        {
            newObj.setNullCodVersion();
        }
        else
        {
            newObj.setCodVersion(getCodVersion());
        }
        if (codEstadoNull)
        {
            newObj.setNullCodEstado();
        }
        else
        {
            newObj.setCodEstado(getCodEstado());
        }
        if (nUnidadSuminNull)
        {
            newObj.setNullNUnidadSumin();
        }
        else
        {
            newObj.setNUnidadSumin(getNUnidadSumin());
        }
        // Dates other than FEC_HOR_ACT are copied with the plain setter, so they pass through
        // simpleDateWithoutTime rather than being stored as they are.
        if (fecAltaNull)
        {
            newObj.setNullFecAlta();
        }
        else
        {
            newObj.setFecAlta(getFecAlta());
        }
        if (fecFacturaNull)
        {
            newObj.setNullFecFactura();
        }
        else
        {
            newObj.setFecFactura(getFecFactura());
        }
        // Numbers copy by value. The double amounts keep their exact bits, since no conversion
        // takes place.
        if (impFactNull)
        {
            newObj.setNullImpFact();
        }
        else
        {
            newObj.setImpFact(getImpFact());
        }
        if (nMonedaFactNull)
        {
            newObj.setNullNMonedaFact();
        }
        else
        {
            newObj.setNMonedaFact(getNMonedaFact());
        }
        if (impFactSistNull)
        {
            newObj.setNullImpFactSist();
        }
        else
        {
            newObj.setImpFactSist(getImpFactSist());
        }
        if (codEmpresaNull)
        {
            newObj.setNullCodEmpresa();
        }
        else
        {
            newObj.setCodEmpresa(getCodEmpresa());
        }
        if (impIvaNull)
        {
            newObj.setNullImpIva();
        }
        else
        {
            newObj.setImpIva(getImpIva());
        }
        if (impFact2Null)
        {
            newObj.setNullImpFact2();
        }
        else
        {
            newObj.setImpFact2(getImpFact2());
        }
        if (nGrupoDesviosNull)
        {
            newObj.setNullNGrupoDesvios();
        }
        else
        {
            newObj.setNGrupoDesvios(getNGrupoDesvios());
        }
        if (codTipoCambioNull)
        {
            newObj.setNullCodTipoCambio();
        }
        else
        {
            newObj.setCodTipoCambio(getCodTipoCambio());
        }
        if (nConceptosMarcoNull)
        {
            newObj.setNullNConceptosMarco();
        }
        else
        {
            newObj.setNConceptosMarco(getNConceptosMarco());
        }
        if (mesContabNull)
        {
            newObj.setNullMesContab();
        }
        else
        {
            newObj.setMesContab(getMesContab());
        }
        // Boolean columns follow the same branch, so a null flag is copied as null and not as
        // false.
        if (prevPagoNull)
        {
            newObj.setNullPrevPago();
        }
        else
        {
            newObj.setPrevPago(getPrevPago());
        }
        if (fecRegulNull)
        {
            newObj.setNullFecRegul();
        }
        else
        {
            newObj.setFecRegul(getFecRegul());
        }
        if (nRatiosConsumoNull)
        {
            newObj.setNullNRatiosConsumo();
        }
        else
        {
            newObj.setNRatiosConsumo(getNRatiosConsumo());
        }
        if (codCondicionPagoNull)
        {
            newObj.setNullCodCondicionPago();
        }
        else
        {
            newObj.setCodCondicionPago(getCodCondicionPago());
        }
        if (codigoIvaNull)
        {
            newObj.setNullCodigoIva();
        }
        else
        {
            newObj.setCodigoIva(getCodigoIva());
        }
        if (flagEnvioSistEconNull)
        {
            newObj.setNullFlagEnvioSistEcon();
        }
        else
        {
            newObj.setFlagEnvioSistEcon(getFlagEnvioSistEcon());
        }
        if (fechaEnvioNull)
        {
            newObj.setNullFechaEnvio();
        }
        else
        {
            newObj.setFechaEnvio(getFechaEnvio());
        }
        if (fecTipCambioNull)
        {
            newObj.setNullFecTipCambio();
        }
        else
        {
            newObj.setFecTipCambio(getFecTipCambio());
        }
        if (tipDocNull)
        {
            newObj.setNullTipDoc();
        }
        else
        {
            newObj.setTipDoc(getTipDoc());
        }
        if (nFactMulticoncHijaNull)
        {
            newObj.setNullNFactMulticoncHija();
        }
        else
        {
            newObj.setNFactMulticoncHija(getNFactMulticoncHija());
        }
        if (nSuminNull)
        {
            newObj.setNullNSumin();
        }
        else
        {
            newObj.setNSumin(getNSumin());
        }
        if (fecHastaNull)
        {
            newObj.setNullFecHasta();
        }
        else
        {
            newObj.setFecHasta(getFecHasta());
        }
        if (fecDesdeNull)
        {
            newObj.setNullFecDesde();
        }
        else
        {
            newObj.setFecDesde(getFecDesde());
        }
        if (nFactHijaVersionNull)
        {
            newObj.setNullNFactHijaVersion();
        }
        else
        {
            newObj.setNFactHijaVersion(getNFactHijaVersion());
        }
        if (codEmpresaSieNull)
        {
            newObj.setNullCodEmpresaSie();
        }
        else
        {
            newObj.setCodEmpresaSie(getCodEmpresaSie());
        }
        if (observacionesNull)
        {
            newObj.setNullObservaciones();
        }
        else
        {
            newObj.setObservaciones(getObservaciones());
        }
        if (fecVencimientoNull)
        {
            newObj.setNullFecVencimiento();
        }
        else
        {
            newObj.setFecVencimiento(getFecVencimiento());
        }
        if (envioConformidadNull)
        {
            newObj.setNullEnvioConformidad();
        }
        else
        {
            newObj.setEnvioConformidad(getEnvioConformidad());
        }
        if (pedidoNull)
        {
            newObj.setNullPedido();
        }
        else
        {
            newObj.setPedido(getPedido());
        }
        if (docSumNull)
        {
            newObj.setNullDocSum();
        }
        else
        {
            newObj.setDocSum(getDocSum());
        }
        if (sapVersionNull)
        {
            newObj.setNullSapVersion();
        }
        else
        {
            newObj.setSapVersion(getSapVersion());
        }
        if (checkImporteRecargoNull)
        {
            newObj.setNullCheckImporteRecargo();
        }
        else
        {
            newObj.setCheckImporteRecargo(getCheckImporteRecargo());
        }
        if (importeRecargoNull)
        {
            newObj.setNullImporteRecargo();
        }
        else
        {
            newObj.setImporteRecargo(getImporteRecargo());
        }
        if (fecContableSieNull)
        {
            newObj.setNullFecContableSie();
        }
        else
        {
            newObj.setFecContableSie(getFecContableSie());
        }
        if (secHechoSieNull)
        {
            newObj.setNullSecHechoSie();
        }
        else
        {
            newObj.setSecHechoSie(getSecHechoSie());
        }
        if (anuladaSieNull)
        {
            newObj.setNullAnuladaSie();
        }
        else
        {
            newObj.setAnuladaSie(getAnuladaSie());
        }
        if (tipoDenegacionNull)
        {
            newObj.setNullTipoDenegacion();
        }
        else
        {
            newObj.setTipoDenegacion(getTipoDenegacion());
        }
        if (fecCompensacionNull)
        {
            newObj.setNullFecCompensacion();
        }
        else
        {
            newObj.setFecCompensacion(getFecCompensacion());
        }
        if (rectificativaNull)
        {
            newObj.setNullRectificativa();
        }
        else
        {
            newObj.setRectificativa(getRectificativa());
        }
        if (refacturacionNull)
        {
            newObj.setNullRefacturacion();
        }
        else
        {
            newObj.setRefacturacion(getRefacturacion());
        }
        if (mesAplicaNull)
        {
            newObj.setNullMesAplica();
        }
        else
        {
            newObj.setMesAplica(getMesAplica());
        }
        if (preDeliveryNull)
        {
            newObj.setNullPreDelivery();
        }
        else
        {
            newObj.setPreDelivery(getPreDelivery());
        }
        if (mesContabSapNull)
        {
            newObj.setNullMesContabSap();
        }
        else
        {
            newObj.setMesContabSap(getMesContabSap());
        }
        if (factComplementadaNull)
        {
            newObj.setNullFactComplementada();
        }
        else
        {
            newObj.setFactComplementada(getFactComplementada());
        }
        // The source object is not changed, and its own modified flags stay as they were.
        return newObj;
    }

    /**
     * Reset modified flags.
     */
    protected void resetModifiedFlags()
    {
        // Clears every modified flag, OPTIMIST_LOCK's included, but leaves values and null flags
        // alone. insert, insertAll, a successful update and loadResultSet call it, after which the
        // object counts as in step with the stored row.
        nFacturasModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codFacturaModified = false;
        nFactVersionModified = false;
        codVersionModified = false;
        codEstadoModified = false;
        nUnidadSuminModified = false;
        fecAltaModified = false;
        fecFacturaModified = false;
        impFactModified = false;
        nMonedaFactModified = false;
        impFactSistModified = false;
        codEmpresaModified = false;
        impIvaModified = false;
        impFact2Modified = false;
        nGrupoDesviosModified = false;
        codTipoCambioModified = false;
        nConceptosMarcoModified = false;
        mesContabModified = false;
        prevPagoModified = false;
        fecRegulModified = false;
        nRatiosConsumoModified = false;
        codCondicionPagoModified = false;
        codigoIvaModified = false;
        flagEnvioSistEconModified = false;
        fechaEnvioModified = false;
        fecTipCambioModified = false;
        tipDocModified = false;
        nFactMulticoncHijaModified = false;
        nSuminModified = false;
        fecHastaModified = false;
        fecDesdeModified = false;
        nFactHijaVersionModified = false;
        codEmpresaSieModified = false;
        observacionesModified = false;
        fecVencimientoModified = false;
        envioConformidadModified = false;
        pedidoModified = false;
        docSumModified = false;
        sapVersionModified = false;
        checkImporteRecargoModified = false;
        importeRecargoModified = false;
        fecContableSieModified = false;
        secHechoSieModified = false;
        anuladaSieModified = false;
        tipoDenegacionModified = false;
        fecCompensacionModified = false;
        rectificativaModified = false;
        refacturacionModified = false;
        mesAplicaModified = false;
        preDeliveryModified = false;
        mesContabSapModified = false;
        factComplementadaModified = false;
    }

    /**
     * Set all modified flags.
     */
    protected void setModifiedFlags()
    {
        // Raises every modified flag without touching values. delete calls it so the object then
        // describes a row no longer in the table, and a following insert would write all its
        // columns again.
        nFacturasModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codFacturaModified = true;
        nFactVersionModified = true;
        codVersionModified = true;
        codEstadoModified = true;
        nUnidadSuminModified = true;
        fecAltaModified = true;
        fecFacturaModified = true;
        impFactModified = true;
        nMonedaFactModified = true;
        impFactSistModified = true;
        codEmpresaModified = true;
        impIvaModified = true;
        impFact2Modified = true;
        nGrupoDesviosModified = true;
        codTipoCambioModified = true;
        nConceptosMarcoModified = true;
        mesContabModified = true;
        prevPagoModified = true;
        fecRegulModified = true;
        nRatiosConsumoModified = true;
        codCondicionPagoModified = true;
        codigoIvaModified = true;
        flagEnvioSistEconModified = true;
        fechaEnvioModified = true;
        fecTipCambioModified = true;
        tipDocModified = true;
        nFactMulticoncHijaModified = true;
        nSuminModified = true;
        fecHastaModified = true;
        fecDesdeModified = true;
        nFactHijaVersionModified = true;
        codEmpresaSieModified = true;
        observacionesModified = true;
        fecVencimientoModified = true;
        envioConformidadModified = true;
        pedidoModified = true;
        docSumModified = true;
        sapVersionModified = true;
        checkImporteRecargoModified = true;
        importeRecargoModified = true;
        fecContableSieModified = true;
        secHechoSieModified = true;
        anuladaSieModified = true;
        tipoDenegacionModified = true;
        fecCompensacionModified = true;
        rectificativaModified = true;
        refacturacionModified = true;
        mesAplicaModified = true;
        preDeliveryModified = true;
        mesContabSapModified = true;
        factComplementadaModified = true;
    }

    /**
     * Insert the object in the database.
     * @param _connection Connection with the database.
     * @return true if the insert is correct.
     * @throws java.sql.SQLException
     */
    public boolean insert(Connection _connection)
            throws java.sql.SQLException
    {

        // Holds the column list, for example ' "N_FACTURAS","FEC_HOR_ACT","OPTIMIST_LOCK"'. 855
        // and 165 are only initial capacities; both buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(855);
        StringBuffer strValues = new StringBuffer(165);

        // Separator written before each item: a space before the first, then a comma. The leading
        // space is harmless in SQL and no trailing comma ever needs removing.
        char cFirstTime = ' ';
        // FEC_HOR_ACT gets the current time only when the caller has not set it. A value the
        // caller set, including null through setNullFecHorAct, is kept. Because this runs first, a
        // failed insert still leaves the stamp on the object.
        if (!fecHorActModified)
        {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        // Each block below adds one double-quoted column name and one placeholder when the
        // column's modified flag is set. The blocks must stay in the same order as the binding
        // blocks inside the try, or values land in the wrong columns.
        if (nFacturasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_FACTURAS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Always taken, because FEC_HOR_ACT was marked modified above when it had not been set.
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codFacturaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_FACTURA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nFactVersionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_FACT_VERSION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codVersionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_VERSION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ESTADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUnidadSuminModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_UNIDAD_SUMIN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecAltaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_ALTA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecFacturaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_FACTURA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impFactModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMP_FACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nMonedaFactModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_MONEDA_FACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impFactSistModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMP_FACT_SIST");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEmpresaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_EMPRESA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impIvaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMP_IVA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impFact2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMP_FACT2");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nGrupoDesviosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_GRUPO_DESVIOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoCambioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TIPO_CAMBIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nConceptosMarcoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_CONCEPTOS_MARCO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mesContabModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MES_CONTAB");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (prevPagoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PREV_PAGO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecRegulModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_REGUL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nRatiosConsumoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_RATIOS_CONSUMO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCondicionPagoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CONDICION_PAGO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codigoIvaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CODIGO_IVA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagEnvioSistEconModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FLAG_ENVIO_SIST_ECON");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaEnvioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_ENVIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecTipCambioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_TIP_CAMBIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipDocModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TIP_DOC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nFactMulticoncHijaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_FACT_MULTICONC_HIJA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nSuminModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_SUMIN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHastaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HASTA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecDesdeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_DESDE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nFactHijaVersionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_FACT_HIJA_VERSION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEmpresaSieModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_EMPRESA_SIE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecVencimientoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_VENCIMIENTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (envioConformidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ENVIO_CONFORMIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pedidoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PEDIDO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (docSumModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DOC_SUM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (sapVersionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("SAP_VERSION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (checkImporteRecargoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CHECK_IMPORTE_RECARGO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (importeRecargoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMPORTE_RECARGO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecContableSieModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_CONTABLE_SIE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (secHechoSieModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("SEC_HECHO_SIE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (anuladaSieModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ANULADA_SIE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoDenegacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TIPO_DENEGACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecCompensacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_COMPENSACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (rectificativaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("RECTIFICATIVA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (refacturacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("REFACTURACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mesAplicaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MES_APLICA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (preDeliveryModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PRE_DELIVERY");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mesContabSapModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MES_CONTAB_SAP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (factComplementadaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FACT_COMPLEMENTADA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, after every modified column. Its
        // value, 1, is bound at the end of the try.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 39 covers the fixed text: 28 characters of 'INSERT INTO CENCMB_FACTURAS(', 10 of ')
        // VALUES (' and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
        // With only N_FACTURAS set by the caller, the statement becomes INSERT INTO
        // CENCMB_FACTURAS( "N_FACTURAS","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?). Quoted
        // names must match the table's column names exactly, case included.
        strSentence.append("INSERT INTO CENCMB_FACTURAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameters count from 1. iIndex rises only inside a taken block, so it follows the
        // placeholders added above one for one.
        int iIndex = 1;

        try
        {
            // The statement text varies with the set of modified columns, so it is prepared on
            // every call.
            ps = _connection.prepareStatement(strSentence.toString());

            // A modified column marked null is bound with setNull and a type that matches its
            // kind: NUMERIC for longs and flags, DOUBLE for amounts, DATE for dates and VARCHAR
            // for text.
            if (nFacturasModified)
            {
                if (nFacturasNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nFacturas);
                }
                iIndex++;
            }
            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // Dates are sent with setTimestamp, so the full millisecond value of the
                    // stored Date goes to the database, not only the calendar day.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codFacturaModified)
            {
                if (codFacturaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codFactura);
                }
                iIndex++;
            }
            if (nFactVersionModified)
            {
                if (nFactVersionNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nFactVersion);
                }
                iIndex++;
            }
            if (codVersionModified)
            {
                if (codVersionNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codVersion);
                }
                iIndex++;
            }
            if (codEstadoModified)
            {
                if (codEstadoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codEstado);
                }
                iIndex++;
            }
            if (nUnidadSuminModified)
            {
                if (nUnidadSuminNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nUnidadSumin);
                }
                iIndex++;
            }
            if (fecAltaModified)
            {
                if (fecAltaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
                }
                iIndex++;
            }
            if (fecFacturaModified)
            {
                if (fecFacturaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFactura.getTime()));
                }
                iIndex++;
            }
            if (impFactModified)
            {
                if (impFactNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, impFact);
                }
                iIndex++;
            }
            if (nMonedaFactModified)
            {
                if (nMonedaFactNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nMonedaFact);
                }
                iIndex++;
            }
            if (impFactSistModified)
            {
                if (impFactSistNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, impFactSist);
                }
                iIndex++;
            }
            if (codEmpresaModified)
            {
                if (codEmpresaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codEmpresa);
                }
                iIndex++;
            }
            if (impIvaModified)
            {
                if (impIvaNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, impIva);
                }
                iIndex++;
            }
            if (impFact2Modified)
            {
                if (impFact2Null)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, impFact2);
                }
                iIndex++;
            }
            if (nGrupoDesviosModified)
            {
                if (nGrupoDesviosNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nGrupoDesvios);
                }
                iIndex++;
            }
            if (codTipoCambioModified)
            {
                if (codTipoCambioNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, codTipoCambio);
                }
                iIndex++;
            }
            if (nConceptosMarcoModified)
            {
                if (nConceptosMarcoNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nConceptosMarco);
                }
                iIndex++;
            }
            if (mesContabModified)
            {
                if (mesContabNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(mesContab.getTime()));
                }
                iIndex++;
            }
            if (prevPagoModified)
            {
                if (prevPagoNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    // Flags become integers, with true as 1 and false as 0, which the NUMERIC null
                    // type above matches.
                    if (prevPago)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (fecRegulModified)
            {
                if (fecRegulNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
                }
                iIndex++;
            }
            if (nRatiosConsumoModified)
            {
                if (nRatiosConsumoNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nRatiosConsumo);
                }
                iIndex++;
            }
            if (codCondicionPagoModified)
            {
                if (codCondicionPagoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codCondicionPago);
                }
                iIndex++;
            }
            if (codigoIvaModified)
            {
                if (codigoIvaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codigoIva);
                }
                iIndex++;
            }
            if (flagEnvioSistEconModified)
            {
                if (flagEnvioSistEconNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    if (flagEnvioSistEcon)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (fechaEnvioModified)
            {
                if (fechaEnvioNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
                }
                iIndex++;
            }
            if (fecTipCambioModified)
            {
                if (fecTipCambioNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecTipCambio.getTime()));
                }
                iIndex++;
            }
            if (tipDocModified)
            {
                if (tipDocNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, tipDoc);
                }
                iIndex++;
            }
            if (nFactMulticoncHijaModified)
            {
                if (nFactMulticoncHijaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nFactMulticoncHija);
                }
                iIndex++;
            }
            if (nSuminModified)
            {
                if (nSuminNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nSumin);
                }
                iIndex++;
            }
            if (fecHastaModified)
            {
                if (fecHastaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
                }
                iIndex++;
            }
            if (fecDesdeModified)
            {
                if (fecDesdeNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
                }
                iIndex++;
            }
            if (nFactHijaVersionModified)
            {
                if (nFactHijaVersionNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nFactHijaVersion);
                }
                iIndex++;
            }
            if (codEmpresaSieModified)
            {
                if (codEmpresaSieNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codEmpresaSie);
                }
                iIndex++;
            }
            if (observacionesModified)
            {
                if (observacionesNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, observaciones);
                }
                iIndex++;
            }
            if (fecVencimientoModified)
            {
                if (fecVencimientoNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVencimiento.getTime()));
                }
                iIndex++;
            }
            if (envioConformidadModified)
            {
                if (envioConformidadNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, envioConformidad);
                }
                iIndex++;
            }
            if (pedidoModified)
            {
                if (pedidoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, pedido);
                }
                iIndex++;
            }
            if (docSumModified)
            {
                if (docSumNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, docSum);
                }
                iIndex++;
            }
            if (sapVersionModified)
            {
                if (sapVersionNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, sapVersion);
                }
                iIndex++;
            }
            if (checkImporteRecargoModified)
            {
                if (checkImporteRecargoNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, checkImporteRecargo);
                }
                iIndex++;
            }
            if (importeRecargoModified)
            {
                if (importeRecargoNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, importeRecargo);
                }
                iIndex++;
            }
            if (fecContableSieModified)
            {
                if (fecContableSieNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecContableSie.getTime()));
                }
                iIndex++;
            }
            if (secHechoSieModified)
            {
                if (secHechoSieNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, secHechoSie);
                }
                iIndex++;
            }
            if (anuladaSieModified)
            {
                if (anuladaSieNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, anuladaSie);
                }
                iIndex++;
            }
            if (tipoDenegacionModified)
            {
                if (tipoDenegacionNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, tipoDenegacion);
                }
                iIndex++;
            }
            if (fecCompensacionModified)
            {
                if (fecCompensacionNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCompensacion.getTime()));
                }
                iIndex++;
            }
            if (rectificativaModified)
            {
                if (rectificativaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    if (rectificativa)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (refacturacionModified)
            {
                if (refacturacionNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    if (refacturacion)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (mesAplicaModified)
            {
                if (mesAplicaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(mesAplica.getTime()));
                }
                iIndex++;
            }
            if (preDeliveryModified)
            {
                if (preDeliveryNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    if (preDelivery)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (mesContabSapModified)
            {
                if (mesContabSapNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(mesContabSap.getTime()));
                }
                iIndex++;
            }
            if (factComplementadaModified)
            {
                if (factComplementadaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, factComplementada);
                }
                iIndex++;
            }
            // The last placeholder is OPTIMIST_LOCK, and a new row always starts at version 1. In
            // the example above this is parameter 3.
            ps.setLong(iIndex, 1L); // @optimisticLock
            // The in-memory version is set before execution, so it reads 1 even if executeUpdate
            // then fails.
            setOptimistLock(1L);
            // The row count is not checked here. Failures such as a key that already exists arrive
            // as an SQLException.
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed whether or not execution succeeded; the connection stays
            // open for the caller.
            if (ps != null)
            {
                ps.close();
            }
        }
        // Reached only after a successful execution. After a failure the modified flags still
        // describe what the caller changed, so a retry writes the same columns.
        resetModifiedFlags();
        // Always true; failures surface as exceptions instead of a false result.
        return true;
    }

    /**
     * Insert the object in the database. Forces all columns.
     * @param _connection Connection with the database.
     * @return true if the insert is correct.
     * @throws java.sql.SQLException
     */
    public boolean insertAll(Connection _connection)
            throws java.sql.SQLException
    {

        // Unlike insert, every column is written whatever its modified flag says, and FEC_HOR_ACT
        // is not stamped: a null FEC_HOR_ACT is written as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // SQL_INSERT_ALL is fixed text, so the bindings below must follow its column list
            // exactly, ending with OPTIMIST_LOCK.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Each column is bound from its null flag alone: setNull with the column's JDBC type
            // when null, the value otherwise.
            if (nFacturasNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nFacturas);
            }
            iIndex++;
            if (nUsuarioNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            // Same millisecond Timestamp conversion as in insert.
            if (fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codFacturaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codFactura);
            }
            iIndex++;
            if (nFactVersionNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nFactVersion);
            }
            iIndex++;
            if (codVersionNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codVersion);
            }
            iIndex++;
            if (codEstadoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codEstado);
            }
            iIndex++;
            if (nUnidadSuminNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUnidadSumin);
            }
            iIndex++;
            if (fecAltaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
            }
            iIndex++;
            if (fecFacturaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFactura.getTime()));
            }
            iIndex++;
            if (impFactNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, impFact);
            }
            iIndex++;
            if (nMonedaFactNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nMonedaFact);
            }
            iIndex++;
            if (impFactSistNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, impFactSist);
            }
            iIndex++;
            if (codEmpresaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codEmpresa);
            }
            iIndex++;
            if (impIvaNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, impIva);
            }
            iIndex++;
            if (impFact2Null)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, impFact2);
            }
            iIndex++;
            if (nGrupoDesviosNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nGrupoDesvios);
            }
            iIndex++;
            if (codTipoCambioNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, codTipoCambio);
            }
            iIndex++;
            if (nConceptosMarcoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nConceptosMarco);
            }
            iIndex++;
            if (mesContabNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(mesContab.getTime()));
            }
            iIndex++;
            if (prevPagoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                // Flags use a conditional expression here but send the same 1 or 0 as insert.
                ps.setInt(iIndex, ((prevPago) ? 1 : 0));
            }
            iIndex++;
            if (fecRegulNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
            }
            iIndex++;
            if (nRatiosConsumoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nRatiosConsumo);
            }
            iIndex++;
            if (codCondicionPagoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codCondicionPago);
            }
            iIndex++;
            if (codigoIvaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codigoIva);
            }
            iIndex++;
            if (flagEnvioSistEconNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, ((flagEnvioSistEcon) ? 1 : 0));
            }
            iIndex++;
            if (fechaEnvioNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
            }
            iIndex++;
            if (fecTipCambioNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecTipCambio.getTime()));
            }
            iIndex++;
            if (tipDocNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, tipDoc);
            }
            iIndex++;
            if (nFactMulticoncHijaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nFactMulticoncHija);
            }
            iIndex++;
            if (nSuminNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nSumin);
            }
            iIndex++;
            if (fecHastaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
            }
            iIndex++;
            if (fecDesdeNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
            }
            iIndex++;
            if (nFactHijaVersionNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nFactHijaVersion);
            }
            iIndex++;
            if (codEmpresaSieNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codEmpresaSie);
            }
            iIndex++;
            if (observacionesNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, observaciones);
            }
            iIndex++;
            if (fecVencimientoNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVencimiento.getTime()));
            }
            iIndex++;
            if (envioConformidadNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, envioConformidad);
            }
            iIndex++;
            if (pedidoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, pedido);
            }
            iIndex++;
            if (docSumNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, docSum);
            }
            iIndex++;
            if (sapVersionNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, sapVersion);
            }
            iIndex++;
            if (checkImporteRecargoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, checkImporteRecargo);
            }
            iIndex++;
            if (importeRecargoNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, importeRecargo);
            }
            iIndex++;
            if (fecContableSieNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecContableSie.getTime()));
            }
            iIndex++;
            if (secHechoSieNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, secHechoSie);
            }
            iIndex++;
            if (anuladaSieNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, anuladaSie);
            }
            iIndex++;
            if (tipoDenegacionNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, tipoDenegacion);
            }
            iIndex++;
            if (fecCompensacionNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCompensacion.getTime()));
            }
            iIndex++;
            if (rectificativaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, ((rectificativa) ? 1 : 0));
            }
            iIndex++;
            if (refacturacionNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, ((refacturacion) ? 1 : 0));
            }
            iIndex++;
            if (mesAplicaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(mesAplica.getTime()));
            }
            iIndex++;
            if (preDeliveryNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, ((preDelivery) ? 1 : 0));
            }
            iIndex++;
            if (mesContabSapNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(mesContabSap.getTime()));
            }
            iIndex++;
            if (factComplementadaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, factComplementada);
            }
            iIndex++;
            // Parameter 55, the last column in SQL_INSERT_ALL, gets version 1 as in insert.
            ps.setLong(iIndex, 1L); // @optimisticLock
            // Set before execution, as in insert.
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Modified flags are cleared only after success, as in insert.
        resetModifiedFlags();
        return true;
    }

    /**
     * Update the object in the database.
     * @param _connection Connection with the database.
     * @return true if the update is correct.
     * @throws java.sql.SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException
    {

        // Holds the SET list, for example ' FEC_HOR_ACT=?,IMP_FACT=?,OPTIMIST_LOCK=?'. 965 is only
        // the starting capacity.
        StringBuffer strSet = new StringBuffer(965);
        // Space before the first assignment and a comma before each later one, the same scheme as
        // insert.
        char cFirstTime = ' ';
        // Records whether any column entered the SET list; the version assignment alone does not
        // count.
        boolean hasColumnToUpdate = false;
        // The version the row will carry after this update. It is computed inside the try from
        // optimistLock.
        long lNextOptimistLock = 1;
        // Stamped before the scan, so FEC_HOR_ACT is always in the SET list and hasColumnToUpdate
        // is always true when tested below. A value the caller set, null included, is kept.
        if (!fecHorActModified)
        {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        // Each block below adds an unquoted 'COLUMN=?' for a modified column, in the same order as
        // the binding blocks inside the try. The two sequences must stay aligned.
        if (nFacturasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_FACTURAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Always taken, because of the stamping step above.
        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codFacturaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_FACTURA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nFactVersionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_FACT_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codVersionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUnidadSuminModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_UNIDAD_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecAltaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_ALTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecFacturaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_FACTURA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impFactModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_FACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nMonedaFactModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_MONEDA_FACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impFactSistModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_FACT_SIST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEmpresaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_EMPRESA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impIvaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_IVA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impFact2Modified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_FACT2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nGrupoDesviosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_GRUPO_DESVIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoCambioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CAMBIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nConceptosMarcoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONCEPTOS_MARCO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mesContabModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MES_CONTAB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (prevPagoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PREV_PAGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecRegulModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_REGUL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nRatiosConsumoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_RATIOS_CONSUMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCondicionPagoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CONDICION_PAGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codigoIvaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODIGO_IVA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flagEnvioSistEconModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLAG_ENVIO_SIST_ECON");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaEnvioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_ENVIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecTipCambioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_TIP_CAMBIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipDocModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIP_DOC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nFactMulticoncHijaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_FACT_MULTICONC_HIJA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nSuminModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHastaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecDesdeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nFactHijaVersionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_FACT_HIJA_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEmpresaSieModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_EMPRESA_SIE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (observacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecVencimientoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_VENCIMIENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (envioConformidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ENVIO_CONFORMIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pedidoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PEDIDO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (docSumModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DOC_SUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (sapVersionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("SAP_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (checkImporteRecargoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CHECK_IMPORTE_RECARGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (importeRecargoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMPORTE_RECARGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecContableSieModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_CONTABLE_SIE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (secHechoSieModified)
        {
            strSet.append(cFirstTime);
            strSet.append("SEC_HECHO_SIE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (anuladaSieModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ANULADA_SIE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoDenegacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_DENEGACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecCompensacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_COMPENSACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (rectificativaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("RECTIFICATIVA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (refacturacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("REFACTURACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mesAplicaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MES_APLICA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (preDeliveryModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PRE_DELIVERY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mesContabSapModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MES_CONTAB_SAP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (factComplementadaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FACT_COMPLEMENTADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OptimistLock
        strSet.append(cFirstTime);
        // OPTIMIST_LOCK closes the SET list. The separator before it is a comma, because
        // FEC_HOR_ACT always came first.
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // Taken on every call in practice, since FEC_HOR_ACT is always modified at this point.
        // Without it, the method would return true without touching the database.
        if (hasColumnToUpdate)
        {
            // 66 covers the fixed text: 27 characters of 'UPDATE CENCMB_FACTURAS SET ' plus 39 of
            // the WHERE clause.
            StringBuffer strSentence = new StringBuffer(66 + strSet.length());
            strSentence.append("UPDATE CENCMB_FACTURAS SET ");
            strSentence.append(strSet);
            // The row is found by key and by the version read earlier. A row changed meanwhile by
            // another update through this class carries a different version and is not matched.
            strSentence.append(" WHERE N_FACTURAS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
                // Prepared on every call, because the SET list depends on which columns changed.
                psUpdate = _connection.prepareStatement(strSentence.toString());


                // Binding mirrors insert: modified columns only, setNull with the column's JDBC
                // type when null, flags as 1 or 0, dates as Timestamps.
                if (nFacturasModified)
                {
                    if (nFacturasNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nFacturas);
                    }
                    iIndex++;
                }
                if (nUsuarioModified)
                {
                    if (nUsuarioNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codFacturaModified)
                {
                    if (codFacturaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codFactura);
                    }
                    iIndex++;
                }
                if (nFactVersionModified)
                {
                    if (nFactVersionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nFactVersion);
                    }
                    iIndex++;
                }
                if (codVersionModified)
                {
                    if (codVersionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codVersion);
                    }
                    iIndex++;
                }
                if (codEstadoModified)
                {
                    if (codEstadoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codEstado);
                    }
                    iIndex++;
                }
                if (nUnidadSuminModified)
                {
                    if (nUnidadSuminNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nUnidadSumin);
                    }
                    iIndex++;
                }
                if (fecAltaModified)
                {
                    if (fecAltaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
                    }
                    iIndex++;
                }
                if (fecFacturaModified)
                {
                    if (fecFacturaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFactura.getTime()));
                    }
                    iIndex++;
                }
                if (impFactModified)
                {
                    if (impFactNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, impFact);
                    }
                    iIndex++;
                }
                if (nMonedaFactModified)
                {
                    if (nMonedaFactNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nMonedaFact);
                    }
                    iIndex++;
                }
                if (impFactSistModified)
                {
                    if (impFactSistNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, impFactSist);
                    }
                    iIndex++;
                }
                if (codEmpresaModified)
                {
                    if (codEmpresaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codEmpresa);
                    }
                    iIndex++;
                }
                if (impIvaModified)
                {
                    if (impIvaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, impIva);
                    }
                    iIndex++;
                }
                if (impFact2Modified)
                {
                    if (impFact2Null)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, impFact2);
                    }
                    iIndex++;
                }
                if (nGrupoDesviosModified)
                {
                    if (nGrupoDesviosNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nGrupoDesvios);
                    }
                    iIndex++;
                }
                if (codTipoCambioModified)
                {
                    if (codTipoCambioNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, codTipoCambio);
                    }
                    iIndex++;
                }
                if (nConceptosMarcoModified)
                {
                    if (nConceptosMarcoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nConceptosMarco);
                    }
                    iIndex++;
                }
                if (mesContabModified)
                {
                    if (mesContabNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(mesContab.getTime()));
                    }
                    iIndex++;
                }
                if (prevPagoModified)
                {
                    if (prevPagoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (prevPago)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (fecRegulModified)
                {
                    if (fecRegulNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
                    }
                    iIndex++;
                }
                if (nRatiosConsumoModified)
                {
                    if (nRatiosConsumoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nRatiosConsumo);
                    }
                    iIndex++;
                }
                if (codCondicionPagoModified)
                {
                    if (codCondicionPagoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codCondicionPago);
                    }
                    iIndex++;
                }
                if (codigoIvaModified)
                {
                    if (codigoIvaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codigoIva);
                    }
                    iIndex++;
                }
                if (flagEnvioSistEconModified)
                {
                    if (flagEnvioSistEconNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (flagEnvioSistEcon)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (fechaEnvioModified)
                {
                    if (fechaEnvioNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
                    }
                    iIndex++;
                }
                if (fecTipCambioModified)
                {
                    if (fecTipCambioNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecTipCambio.getTime()));
                    }
                    iIndex++;
                }
                if (tipDocModified)
                {
                    if (tipDocNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, tipDoc);
                    }
                    iIndex++;
                }
                if (nFactMulticoncHijaModified)
                {
                    if (nFactMulticoncHijaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nFactMulticoncHija);
                    }
                    iIndex++;
                }
                if (nSuminModified)
                {
                    if (nSuminNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nSumin);
                    }
                    iIndex++;
                }
                if (fecHastaModified)
                {
                    if (fecHastaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
                    }
                    iIndex++;
                }
                if (fecDesdeModified)
                {
                    if (fecDesdeNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
                    }
                    iIndex++;
                }
                if (nFactHijaVersionModified)
                {
                    if (nFactHijaVersionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nFactHijaVersion);
                    }
                    iIndex++;
                }
                if (codEmpresaSieModified)
                {
                    if (codEmpresaSieNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codEmpresaSie);
                    }
                    iIndex++;
                }
                if (observacionesModified)
                {
                    if (observacionesNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, observaciones);
                    }
                    iIndex++;
                }
                if (fecVencimientoModified)
                {
                    if (fecVencimientoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecVencimiento.getTime()));
                    }
                    iIndex++;
                }
                if (envioConformidadModified)
                {
                    if (envioConformidadNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, envioConformidad);
                    }
                    iIndex++;
                }
                if (pedidoModified)
                {
                    if (pedidoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, pedido);
                    }
                    iIndex++;
                }
                if (docSumModified)
                {
                    if (docSumNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, docSum);
                    }
                    iIndex++;
                }
                if (sapVersionModified)
                {
                    if (sapVersionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, sapVersion);
                    }
                    iIndex++;
                }
                if (checkImporteRecargoModified)
                {
                    if (checkImporteRecargoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, checkImporteRecargo);
                    }
                    iIndex++;
                }
                if (importeRecargoModified)
                {
                    if (importeRecargoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, importeRecargo);
                    }
                    iIndex++;
                }
                if (fecContableSieModified)
                {
                    if (fecContableSieNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecContableSie.getTime()));
                    }
                    iIndex++;
                }
                if (secHechoSieModified)
                {
                    if (secHechoSieNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, secHechoSie);
                    }
                    iIndex++;
                }
                if (anuladaSieModified)
                {
                    if (anuladaSieNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, anuladaSie);
                    }
                    iIndex++;
                }
                if (tipoDenegacionModified)
                {
                    if (tipoDenegacionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, tipoDenegacion);
                    }
                    iIndex++;
                }
                if (fecCompensacionModified)
                {
                    if (fecCompensacionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecCompensacion.getTime()));
                    }
                    iIndex++;
                }
                if (rectificativaModified)
                {
                    if (rectificativaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (rectificativa)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (refacturacionModified)
                {
                    if (refacturacionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (refacturacion)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (mesAplicaModified)
                {
                    if (mesAplicaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(mesAplica.getTime()));
                    }
                    iIndex++;
                }
                if (preDeliveryModified)
                {
                    if (preDeliveryNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (preDelivery)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (mesContabSapModified)
                {
                    if (mesContabSapNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(mesContabSap.getTime()));
                    }
                    iIndex++;
                }
                if (factComplementadaModified)
                {
                    if (factComplementadaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, factComplementada);
                    }
                    iIndex++;
                }
                // For example, a stored version of 7 becomes 8, 98 becomes 99 and 99 wraps to 1. A
                // 0, as on an object never read or inserted, becomes 1.
                if (optimistLock < 99L)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    // Any value of 99 or more restarts at 1, which keeps the counter between 1 and
                    // 99.
                    lNextOptimistLock = 1;
                }
                // The parameters after the SET columns are the new version, then the key, then the
                // old version. With only IMP_FACT changed and FEC_HOR_ACT stamped, they are
                // parameters 3, 4 and 5.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause binds the current nFacturas field, with no check of its null
                // flag.
                psUpdate.setLong(iIndex, nFacturas);
                iIndex++;
                // The old version goes last, matching OPTIMIST_LOCK=? in the WHERE clause.
                psUpdate.setLong(iIndex, optimistLock); // @optimisticLock

                // Zero updated rows means the key is missing or the stored version differs from
                // the one held here.
                if (psUpdate.executeUpdate() == 0)
                {
                    // Thrown inside the try, so the statement is still closed, and the version and
                    // modified flags below stay untouched. The caller can read the row again
                    // before retrying.
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACTURAS");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // Adopts the version now in the table, so the next update or delete on this object
            // matches.
            setOptimistLock(lNextOptimistLock);
            // Cleared only on success, so after an exception the same columns are written on a
            // retry.
            resetModifiedFlags();
        }
        // Always true; failures arrive as exceptions.
        return true;
    }

    /**
     * Delete the object from the database.
     * @param _connection Connection with the table.
     * @return true if deletion is correct.
     * @throws java.sql.SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        // Deletes by key and version through the fixed SQL_DELETE text. No other column is
        // consulted.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            // Parameter 1 is N_FACTURAS and parameter 2 is the version this object holds.
            ps.setLong(iIndex, nFacturas);
            iIndex++;
            ps.setLong(iIndex, optimistLock); // @optimisticLock
            // Zero deleted rows, whether because the key is gone or because the version moved on,
            // raises the exception instead of returning false.
            if (ps.executeUpdate() == 0)
            {
                // Thrown inside the try, so the statement is still closed and the modified flags
                // are left as they were.
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACTURAS");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // After a successful delete, every column is flagged modified, so the object describes an
        // unsaved row. insert would then write all its columns and restart the version at 1.
        setModifiedFlags();
        // Always true when reached.
        return true;
    }

    /**
     * Read the object from the database.
     * @param _connection Connection with the table.
     * @param _nFacturas Value of the Primary Key.
     * @return The object if it exists, null otherwise.
     * @throws java.sql.SQLException
     */
    public static CencmbFacturas read(Connection _connection, long _nFacturas)
            throws java.sql.SQLException
    {
        // Starts with an empty object and fills it from the first matching row. N_FACTURAS is the
        // primary key, so at most one row matches.
        CencmbFacturas refCencmbFacturas = new CencmbFacturas();
        PreparedStatement ps = null;
        int iIndex = 1;
        // Uses the fixed SQL_READ text with the key as its only parameter.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nFacturas);
        iIndex++;
        // Only the first row of the result is used.
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            // Copies every column and clears the modified flags, including the stored version that
            // a later update or delete must match.
            refCencmbFacturas.loadResultSet(rs);
        }
        else
        {
            // A missing key gives null rather than an exception, so callers must check the result.
            refCencmbFacturas = null;
        }
        // Under JDBC rules, closing the statement also closes its result set.
        ps.close();
        // The object returned has clear modified flags and carries the stored version, ready for
        // update or delete.
        return refCencmbFacturas;
    }

    /**
     * Load the modifiable values in a resultSet from a sql query to a 'SELECT *'.
     * @param _rs ResultSet containing the values.
     * @throws java.sql.SQLException
     */
    public void loadResultSet(ResultSet _rs)
            throws java.sql.SQLException
    {
        // Reads by column name, so it works on any row that has all these columns, such as one
        // from SELECT * on this table. wasNull must come right after each getter, because it
        // reports on the last value read.
        nFacturas = _rs.getLong("N_FACTURAS");
        nFacturasNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // Dates call getDate twice, once to test for null and once to copy. When the value is null
        // only the first call happens, so the wasNull below still refers to the right read.
        if (_rs.getDate("FEC_HOR_ACT") != null)
        {
            // A new java.sql.Date is built from the driver's milliseconds, so the object keeps its
            // own instance.
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }
        // Set from wasNull and not from the field, which gives the same answer since both depend
        // on the last getDate.
        fecHorActNull = _rs.wasNull();

        // The stored version is loaded so update and delete can match it. A NULL column leaves 0
        // here.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // Text columns keep null as null; the getters turn it into an empty string only when read.
        codFactura = _rs.getString("COD_FACTURA");
        codFacturaNull = _rs.wasNull();

        nFactVersion = _rs.getLong("N_FACT_VERSION");
        nFactVersionNull = _rs.wasNull();

        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();

        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();

        nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        nUnidadSuminNull = _rs.wasNull();

        if (_rs.getDate("FEC_ALTA") != null)
        {
            fecAlta = new java.sql.Date(_rs.getDate("FEC_ALTA").getTime());
        }
        else
        {
            fecAlta = null;
        }
        fecAltaNull = _rs.wasNull();

        if (_rs.getDate("FEC_FACTURA") != null)
        {
            fecFactura = new java.sql.Date(_rs.getDate("FEC_FACTURA").getTime());
        }
        else
        {
            fecFactura = null;
        }
        fecFacturaNull = _rs.wasNull();

        // getDouble returns 0.0 for NULL; the null flag records the difference.
        impFact = _rs.getDouble("IMP_FACT");
        impFactNull = _rs.wasNull();

        nMonedaFact = _rs.getLong("N_MONEDA_FACT");
        nMonedaFactNull = _rs.wasNull();

        impFactSist = _rs.getDouble("IMP_FACT_SIST");
        impFactSistNull = _rs.wasNull();

        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();

        impIva = _rs.getDouble("IMP_IVA");
        impIvaNull = _rs.wasNull();

        impFact2 = _rs.getDouble("IMP_FACT2");
        impFact2Null = _rs.wasNull();

        nGrupoDesvios = _rs.getLong("N_GRUPO_DESVIOS");
        nGrupoDesviosNull = _rs.wasNull();

        codTipoCambio = _rs.getDouble("COD_TIPO_CAMBIO");
        codTipoCambioNull = _rs.wasNull();

        nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
        nConceptosMarcoNull = _rs.wasNull();

        if (_rs.getDate("MES_CONTAB") != null)
        {
            mesContab = new java.sql.Date(_rs.getDate("MES_CONTAB").getTime());
        }
        else
        {
            mesContab = null;
        }
        mesContabNull = _rs.wasNull();

        // Flags are read with getBoolean, which maps the 1 and 0 that the write methods send to
        // true and false. NULL gives false with the null flag set.
        prevPago = _rs.getBoolean("PREV_PAGO");
        prevPagoNull = _rs.wasNull();

        if (_rs.getDate("FEC_REGUL") != null)
        {
            fecRegul = new java.sql.Date(_rs.getDate("FEC_REGUL").getTime());
        }
        else
        {
            fecRegul = null;
        }
        fecRegulNull = _rs.wasNull();

        nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
        nRatiosConsumoNull = _rs.wasNull();

        codCondicionPago = _rs.getString("COD_CONDICION_PAGO");
        codCondicionPagoNull = _rs.wasNull();

        codigoIva = _rs.getString("CODIGO_IVA");
        codigoIvaNull = _rs.wasNull();

        flagEnvioSistEcon = _rs.getBoolean("FLAG_ENVIO_SIST_ECON");
        flagEnvioSistEconNull = _rs.wasNull();

        if (_rs.getDate("FECHA_ENVIO") != null)
        {
            fechaEnvio = new java.sql.Date(_rs.getDate("FECHA_ENVIO").getTime());
        }
        else
        {
            fechaEnvio = null;
        }
        fechaEnvioNull = _rs.wasNull();

        if (_rs.getDate("FEC_TIP_CAMBIO") != null)
        {
            fecTipCambio = new java.sql.Date(_rs.getDate("FEC_TIP_CAMBIO").getTime());
        }
        else
        {
            fecTipCambio = null;
        }
        fecTipCambioNull = _rs.wasNull();

        tipDoc = _rs.getString("TIP_DOC");
        tipDocNull = _rs.wasNull();

        nFactMulticoncHija = _rs.getLong("N_FACT_MULTICONC_HIJA");
        nFactMulticoncHijaNull = _rs.wasNull();

        nSumin = _rs.getLong("N_SUMIN");
        nSuminNull = _rs.wasNull();

        if (_rs.getDate("FEC_HASTA") != null)
        {
            fecHasta = new java.sql.Date(_rs.getDate("FEC_HASTA").getTime());
        }
        else
        {
            fecHasta = null;
        }
        fecHastaNull = _rs.wasNull();

        if (_rs.getDate("FEC_DESDE") != null)
        {
            fecDesde = new java.sql.Date(_rs.getDate("FEC_DESDE").getTime());
        }
        else
        {
            fecDesde = null;
        }
        fecDesdeNull = _rs.wasNull();

        nFactHijaVersion = _rs.getLong("N_FACT_HIJA_VERSION");
        nFactHijaVersionNull = _rs.wasNull();

        codEmpresaSie = _rs.getString("COD_EMPRESA_SIE");
        codEmpresaSieNull = _rs.wasNull();

        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();

        if (_rs.getDate("FEC_VENCIMIENTO") != null)
        {
            fecVencimiento = new java.sql.Date(_rs.getDate("FEC_VENCIMIENTO").getTime());
        }
        else
        {
            fecVencimiento = null;
        }
        fecVencimientoNull = _rs.wasNull();

        envioConformidad = _rs.getLong("ENVIO_CONFORMIDAD");
        envioConformidadNull = _rs.wasNull();

        pedido = _rs.getString("PEDIDO");
        pedidoNull = _rs.wasNull();

        docSum = _rs.getString("DOC_SUM");
        docSumNull = _rs.wasNull();

        sapVersion = _rs.getLong("SAP_VERSION");
        sapVersionNull = _rs.wasNull();

        checkImporteRecargo = _rs.getLong("CHECK_IMPORTE_RECARGO");
        checkImporteRecargoNull = _rs.wasNull();

        importeRecargo = _rs.getDouble("IMPORTE_RECARGO");
        importeRecargoNull = _rs.wasNull();

        if (_rs.getDate("FEC_CONTABLE_SIE") != null)
        {
            fecContableSie = new java.sql.Date(_rs.getDate("FEC_CONTABLE_SIE").getTime());
        }
        else
        {
            fecContableSie = null;
        }
        fecContableSieNull = _rs.wasNull();

        secHechoSie = _rs.getString("SEC_HECHO_SIE");
        secHechoSieNull = _rs.wasNull();

        anuladaSie = _rs.getLong("ANULADA_SIE");
        anuladaSieNull = _rs.wasNull();

        tipoDenegacion = _rs.getString("TIPO_DENEGACION");
        tipoDenegacionNull = _rs.wasNull();

        if (_rs.getDate("FEC_COMPENSACION") != null)
        {
            fecCompensacion = new java.sql.Date(_rs.getDate("FEC_COMPENSACION").getTime());
        }
        else
        {
            fecCompensacion = null;
        }
        fecCompensacionNull = _rs.wasNull();

        rectificativa = _rs.getBoolean("RECTIFICATIVA");
        rectificativaNull = _rs.wasNull();

        refacturacion = _rs.getBoolean("REFACTURACION");
        refacturacionNull = _rs.wasNull();

        if (_rs.getDate("MES_APLICA") != null)
        {
            mesAplica = new java.sql.Date(_rs.getDate("MES_APLICA").getTime());
        }
        else
        {
            mesAplica = null;
        }
        mesAplicaNull = _rs.wasNull();

        preDelivery = _rs.getBoolean("PRE_DELIVERY");
        preDeliveryNull = _rs.wasNull();

        if (_rs.getDate("MES_CONTAB_SAP") != null)
        {
            mesContabSap = new java.sql.Date(_rs.getDate("MES_CONTAB_SAP").getTime());
        }
        else
        {
            mesContabSap = null;
        }
        mesContabSapNull = _rs.wasNull();

        factComplementada = _rs.getString("FACT_COMPLEMENTADA");
        factComplementadaNull = _rs.wasNull();

        // Clears the modified flags last. A loaded object passed to update therefore writes only
        // FEC_HOR_ACT and the version until the caller changes a column.
        resetModifiedFlags();
    }

    /**
     * Search a object in the database.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @param _sort Order expression without ORDER BY reserved words.
     * @return Collection of objects with the result of the search.
     * @see #searchIterator
     * @throws java.sql.SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws java.sql.SQLException
    {
        // _where and _sort are pasted into the SQL text unchanged. They must be valid SQL
        // fragments, and any literal values inside them must already be quoted.
        String query = "SELECT * FROM CENCMB_FACTURAS ";
        // A null or all-blank condition is left out, which returns every row.
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            // Produces, for example, 'SELECT * FROM CENCMB_FACTURAS WHERE IMP_FACT > 0  ORDER BY
            // FEC_FACTURA '. The doubled space is harmless.
            query += " ORDER BY " + _sort + " ";
        }
        // A plain Statement is used because the text has no placeholders.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbFacturases = new Vector();
        // Every matching row is loaded into memory at once. searchIterator loads one row per call
        // to next instead.
        while (ls_rs.next())
        {
            CencmbFacturas myCencmbFacturas = new CencmbFacturas();
            myCencmbFacturas.loadResultSet(ls_rs);
            myCencmbFacturases.addElement(myCencmbFacturas);
        }
        ls_rs.close();
        myStatement.close();
        // The Vector holds CencmbFacturas objects with clear modified flags. It is empty, not
        // null, when nothing matches.
        return myCencmbFacturases;
    }

    /**
     * Search a object in the database.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @param _sort Order expression without ORDER BY reserved words.
     * @return Iterator over the objects with the result of the search.
     * @throws java.sql.SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws java.sql.SQLException
    {
        // Builds the query the same way as search.
        String query = "SELECT * FROM CENCMB_FACTURAS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY " + _sort + " ";
        }
        // The statement is not closed here. The returned iterator owns it, and the iterator's
        // close method closes both statement and result set.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row at once, so an empty result shows as hasNext
        // returning false.
        ISQLIterator itCencmbFacturases = new SQLIterator(ls_rs);
        return itCencmbFacturases;
    }

    /**
     * Calculates the amount of items that matches with the given conditions.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @return Number of items that matches with the given conditions.
     * @throws java.sql.SQLException
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws java.sql.SQLException
    {
        // Same WHERE rule as search; an empty condition counts every row.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FACTURAS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so the result of next is not checked.
        ls_rs.next();
        // Read by the RECORD_COUNT alias that the query assigns.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Calculates the sumatory of one column by the given conditions.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @param _columnName Name of the column.
     * @return Calculated sumatory of the column.
     * @throws java.sql.SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException
    {
        // _columnName is pasted in as is; the per-column sum methods pass their own column names
        // here. For example, sumImpFact(conn, "N_MONEDA_FACT = 1") runs SELECT SUM(IMP_FACT) AS
        // SUMATORY FROM CENCMB_FACTURAS WHERE N_MONEDA_FACT = 1.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FACTURAS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An aggregate without GROUP BY returns one row even when nothing matches, so next is not
        // checked.
        ls_rs.next();

        // SUM over no rows is NULL, which getDouble returns as 0, so an empty match and a true
        // total of 0 look alike. Long columns are summed as double, so totals beyond 2^53 lose
        // precision.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Calculates a function for one column by the given conditions.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @param _columnName Name of the column.
     * @param _function Function SQL name.
     * @return Result of the function, the type of this returned object depends of DB engine.
     * @throws java.sql.SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws java.sql.SQLException
    {
        // Generic single-column aggregate used by maxByCriteria and minByCriteria. Both _function
        // and _columnName are pasted into the SQL text.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_FACTURAS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // If no row comes back, the result stays null. MAX or MIN over no matching rows also
        // yields null through getObject.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal becomes a Double. When the driver reports NUMERIC values that way,
            // long, amount and flag columns all come back as Double.
            if (obj_result instanceof BigDecimal)
            {
                // The conversion goes through doubleValue, so very large or very precise decimals
                // are rounded.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                // A Timestamp becomes a java.sql.Date with the same milliseconds. Other types,
                // such as String for text columns, pass through unchanged.
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        // The caller must cast the result according to the column kind, after the conversions
        // above.
        return obj_result;
    }

    /**
     * Calculate the maximun of one column by the given conditions.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @param _columnName Name of the column.
     * @return Calculated maximun of the column, the type of this returned object depends of DB engine.
     * @throws java.sql.SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException
    {
        // Returns the largest value under the conversions in functionByCriteria. For example, a
        // date column yields a java.sql.Date when the driver returns a Timestamp, and null when
        // nothing matches.
        return CencmbFacturas.functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculate the minimun of one column by the given conditions.
     * @param _connection Connection with the database.
     * @param _where Conditional expression without WHERE reserved word.
     * @param _columnName Name of the column.
     * @return Calculated minimun of the column, the type of this returned object depends of DB engine.
     * @throws java.sql.SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException
    {
        // Returns the smallest value, with the same conversions and the same null result on no
        // match as maxByCriteria.
        return CencmbFacturas.functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Get a new id/s for the object.
     * @param _connection Connection to the database.
     * @throws java.sql.SQLException
     */
    public void newId(Connection _connection)
            throws java.sql.SQLException
    {
        // Asks the default sequence generator for the next value of CENCMB_SEQ_FACTURAS, passing
        // this class's name, and stores it through setNFacturas. The key is then marked modified
        // and insert includes it. Call this before insert on a new object.
        setNFacturas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_FACTURAS", this.getClass().getName(), _connection));
    }

    /**
     * Get a new id/s for the object.
     * @throws java.sql.SQLException
     */
    public void newId()
            throws java.sql.SQLException
    {
        // Borrows a connection from the shared Pool just for the sequence call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            // The sequence call runs on the borrowed connection, separate from any connection the
            // caller later uses for insert.
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                // The connection goes back to the pool in finally, even when the generator throws.
                // It is returned to the pool, not closed.
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Iterator to extract the rows from a query on DB.
     * Must be closed afterwards with the method close().
     */
    protected static class SQLIterator implements ISQLIterator
    {

        /**
         * Result set this iterator walks; it stays open until close is called.
         */
        ResultSet rs;
        /**
         * True while rs points at a row not yet handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
                throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so hasNext can answer without moving the cursor.
            ne = rs.next();
        }

        @Override
        public boolean hasNext()
                throws SQLException
        {
            // Does not touch the cursor, so repeated calls give the same answer.
            return ne;
        }

        @Override
        public Object next()
                throws SQLException
        {
            // With two rows, the constructor sets ne to true. The first next returns row one and
            // advances with ne still true, the second returns row two and sets ne to false, and a
            // third call throws NoSuchElementException.
            if (hasNext())
            {
                CencmbFacturas myCencmbFacturas = new CencmbFacturas();
                // The row must be loaded before rs.next moves the cursor past it.
                myCencmbFacturas.loadResultSet(rs);
                // Advancing here keeps ne accurate for the following hasNext call.
                ne = rs.next();
                return myCencmbFacturas;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void close()
                throws SQLException
        {
            // Closes the statement that produced the result set. Under JDBC this also closes the
            // result set, and closing an already closed result set has no effect.
            rs.getStatement().close();
            rs.close();
        }
    }
}
