/*
 * Builds the list of SAP accounting entries for one company and date range, plus the account
 * balance carried in from before the range, and also posts entries into the monthly balance table.
 * executeBusiness loads lookup maps, then gathers three kinds of entries: consumption ratios
 * (tagged M1), closed-period SAP notes (M2) and daily SAP notes (D). It turns each entry into a
 * debit leg and a credit leg, held as 24-slot rows, and completeResult then copies those rows into
 * the response. While reading, entries are completed and written back when their work order,
 * concepts or accounts are missing. The public static updateBalance* methods use the same
 * completion step and then add amounts to per-account month-end balance rows.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapCuentas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapSaldos;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.sap.IMovementsSapNotesRequest;
import com.cydenex.ocen.combustibles.servlets.sap.IMovementsSapNotesReturnResult;
import com.cydenex.ocen.combustibles.servlets.sap.MovementsSapNotesReturnResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbMovementsSapNotes extends CenCmbStandardService
{

    /**
     * Hands back the response object that executeBusiness stored on the same ExecuteObject, so it
     * only has content after executeBusiness has finished normally.
     */
    protected Result getResult(ExecuteObject par) throws CenBusinessRuleException
    {
        return (Result) par.getBusinessObject();
    }

    /**
     * Runs the whole query inside one connection that has auto-commit off. Any rows that
     * completeNote fills in and updates are committed together with the read, just before the
     * response is stored. Each failure type becomes a CenBusinessRuleException: code 1 for SQL,
     * request, result and business-rule errors, and code 100 for anything else.
     */
    protected void executeBusiness(ExecuteObject par) throws CenBusinessRuleException
    {
        Request request = null;
        Pool dbPool = null;
        Connection conn = null;
        Log logger = Log.getInstance();
        boolean apliParticipacion = false;
        logger.trace("START method CenCmbMovementsSapNotes");
        request = par.getRequest();
        try
        {
            MovementsSapNotesReturnResultDOMImpl rs = new MovementsSapNotesReturnResultDOMImpl();
            User user = request.getUser();
            Language language = request.getLanguage();
            Country country = request.getCountry();
            ResourceBundle errorBundle = null;
            // Error messages are looked up in the user's language and country, and the bundle is
            // passed down to every CenCmbShared.getGlobalCteString call.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(language.getLanguageCode(), country.getCountryCode()));
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);
            GcssUser datUser = GcssUser.read(conn, user.getId());
            long lIdcompany = datUser.getCompanyId();
            CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(lIdcompany);
            IMovementsSapNotesRequest rq = (IMovementsSapNotesRequest) request;
            // Mandatory request fields are checked before any value is read from the request. A
            // failure surfaces as InvalidRequest and is rethrown with code 1.
            rq.validateMandatoryFields();
            
            Date fechaDesde = null;
            Date fechaHasta = null;
            // The request dates are converted to java.sql.Date because CenCmbDate and the query
            // builders take that type. A null bound stays null.
            if(rq.getFechaDesde()!=null) fechaDesde = new Date(rq.getFechaDesde().getTime());
            if(rq.getFechaHasta()!=null) fechaHasta = new Date(rq.getFechaHasta().getTime());        
    		// A missing society or work order becomes "" so later equals() checks and SQL building
    		// never see null. An empty work order means no work-order filter.
    		String strSociedad = "";
    		if(rq.getSociedad() != null) strSociedad = rq.getSociedad();
    		String strOrdenTrabajo = "";
    		if(rq.getOrdenTrabajo() != null) strOrdenTrabajo = rq.getOrdenTrabajo();
            // The description maps must be loaded before any note is read, because every getDesc*
            // lookup reads only from them.
            completeHash(conn);
            String societyGN = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_SDG", errorBundle);
            String societyGNG = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_GENERACION", errorBundle);
            IMovementsSapNotesRequest.CuentasList cuentasList = rq.getCuentasList();
            // When the requested society equals either configured constant, amounts and quantities
            // are later scaled through CenCmbSapUtil.participationPercentaje.
            if(strSociedad.equals(societyGN) || strSociedad.equals(societyGNG)) apliParticipacion = true;
            // Four-slot accumulator shared by both getNotesSociety calls: slot 0 holds
            // consumption-ratio rows, slot 1 closed-period SAP rows, slot 2 daily SAP rows and
            // slot 3 the running opening balance as a Double.
            List listNotes = new ArrayList();
            listNotes.add(new ArrayList());
            listNotes.add(new ArrayList());
            listNotes.add(new ArrayList());
            listNotes.add(new Double(0));
            listNotes = getNotesSociety(conn, strSociedad, listNotes, strOrdenTrabajo, cuentasList, fechaDesde, fechaHasta, bdi, errorBundle, apliParticipacion);
            List listNotesCC = (List) listNotes.get(0);
            List listNotesCF = (List) listNotes.get(1);
            List listNotesDialy = (List) listNotes.get(2);
            double balance = ((Double) listNotes.get(3)).doubleValue();
            // For those two societies the entries and opening balance of the society read from
            // CMB_SAP_SOCIETY_UF_DISTRIBUCION are added into the same lists and the same balance.
            // The result therefore covers both societies.
            if(strSociedad.equals(societyGN) || strSociedad.equals(societyGNG))
            {
            	String societyAN = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_UF_DISTRIBUCION", errorBundle);
            	listNotes.set(0, listNotesCC);
            	listNotes.set(1, listNotesCF);
            	listNotes.set(2, listNotesDialy);
            	listNotes.set(3, new Double(balance));
            	listNotes = getNotesSociety(conn, societyAN, listNotes, strOrdenTrabajo, cuentasList, fechaDesde, fechaHasta, bdi, errorBundle, apliParticipacion);
            	listNotesCC = (List) listNotes.get(0);
                listNotesCF = (List) listNotes.get(1);
                listNotesDialy = (List) listNotes.get(2);
                balance = ((Double) listNotes.get(3)).doubleValue(); 	
            }
            rs = completeResult(conn, listNotesCC, listNotesCF, listNotesDialy, balance, bdi, rs, apliParticipacion);      
            par.setBusinessObject(rs);
            // Commit runs before the finally block, which always rolls back. On success the
            // rollback finds nothing pending; on failure it discards any completeNote updates.
            conn.commit();
            logger.trace("method CenCmbMovementsSapNotes COMMIT");
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (InvalidRequest e)
        {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (InvalidResult e)
        {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (BusinessRuleException e)
        {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        }
        finally
        {
            // The connection is returned to the pool under the same name used to get it. If the
            // rollback or the release fails, the SQLException replaces any exception already being
            // thrown.
            try
            {
                if (conn != null)
                {
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    conn = null;
                }
            }
            catch (SQLException sqle)
            {
                logger.trace(sqle.getMessage());
                throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
            }
        }
        logger.trace("END method CenCmbMovementsSapNotes");
    }

    /**
     * Appends the three kinds of entries for one society to the lists in the accumulator and
     * returns the same accumulator. The previous balance is added only when the lists hold at
     * least one row. Because the lists keep rows from earlier calls, a second society's balance is
     * also added whenever the first society produced rows.
     */
    private List getNotesSociety(Connection conn, String strSociedad, List listNotes, String strOrdenTrabajo, IMovementsSapNotesRequest.CuentasList cuentasList, Date fechaDesde, Date fechaHasta,
            CenCmbBdiElements bdi, ResourceBundle errorBundle, boolean apliParticipacion) throws Exception
    {        
        List listNotesCC = (List) listNotes.get(0);
        listNotesCC = getNotesCC(conn, strSociedad, strOrdenTrabajo, cuentasList, fechaDesde, fechaHasta, bdi, errorBundle, listNotesCC);
        List listNotesCF = (List) listNotes.get(1);
        listNotesCF = getNotesCF(conn, strSociedad, strOrdenTrabajo, cuentasList, fechaDesde, fechaHasta, bdi, errorBundle, listNotesCF);
        List listNotesDialy = (List) listNotes.get(2);
        listNotesDialy = getNotesDialy(conn, strSociedad, strOrdenTrabajo, cuentasList, fechaDesde, fechaHasta, bdi, errorBundle, listNotesDialy);
        double balance = ((Double) listNotes.get(3)).doubleValue();
        if(!listNotesCC.isEmpty() || !listNotesCF.isEmpty() || !listNotesDialy.isEmpty()) 
            balance = getPreviusBalance(conn, fechaDesde, strSociedad, strOrdenTrabajo, errorBundle, cuentasList, bdi, balance, apliParticipacion);
      listNotes.set(0, listNotesCC);
      listNotes.set(1, listNotesCF);
      listNotes.set(2, listNotesDialy);
      listNotes.set(3, new Double(balance));
      return listNotes;
    }

    /**
     * listNotes receives the CF and daily rows through addAll, so the caller's consumption-ratio
     * list is changed and the output order is CC, then CF, then daily. Each row is read by slot
     * position, so the slot layout built in completeDataNoteCC and completeDataNoteCFDialy must
     * stay in step with this method.
     */
    private MovementsSapNotesReturnResultDOMImpl completeResult(Connection conn, List listNotes, List listNotesCF, List listNotesDialy, double balance, CenCmbBdiElements bdi, MovementsSapNotesReturnResultDOMImpl rs, boolean apliParticipacion) throws InvalidResult, SQLException
    {
        Log log = Log.getInstance();
        log.trace("Init completeResult");
        IMovementsSapNotesReturnResult.ApuntesList apuntesList = new IMovementsSapNotesReturnResult.ApuntesList();
        IMovementsSapNotesReturnResult.ApuntesList.Apunte apunte = null;
        List dataNote = null;
        String tipoConcepto = "";
        double importe = 0;
        double cantidad = 0;        
        listNotes.addAll(listNotesCF);
        listNotes.addAll(listNotesDialy);
        for(int i=0; i < listNotes.size(); i++)
        {
            dataNote = (List) listNotes.get(i);
            apunte = new IMovementsSapNotesReturnResult.ApuntesList.Apunte();
            apunte.setCentral((String) dataNote.get(0));
            apunte.setGrupo((String) dataNote.get(1));
            apunte.setOperacion((String) dataNote.get(2));
            apunte.setSuministrador((String) dataNote.get(3));
            apunte.setTipoCombustible((String) dataNote.get(4));
            apunte.setSubtipoCombustible((String) dataNote.get(5));
            apunte.setCombustible((String) dataNote.get(6));
            tipoConcepto = (String) dataNote.get(12);
            importe = ((Double) dataNote.get(7)).doubleValue();
            // Participation uses the subtype, operation, central and group codes held in slots 20
            // to 23, and is applied before the sign flip. The amount is scaled first and then made
            // negative for a credit leg.
            if(apliParticipacion) importe = CenCmbSapUtil.participationPercentaje(conn, (String) dataNote.get(20), (String) dataNote.get(21), (String) dataNote.get(22), (String) dataNote.get(23), bdi, importe, "FIR");
            // A credit leg ("H") is shown as a negative amount. For example, 120.5 becomes -120.5,
            // while its debit twin stays positive.
            if(tipoConcepto.equals("H")) importe = (-1) * importe;
            apunte.setImporte(new Double(importe));
            cantidad = ((Double) dataNote.get(8)).doubleValue();
            if(apliParticipacion) cantidad = CenCmbSapUtil.participationPercentaje(conn, (String) dataNote.get(20), (String) dataNote.get(21), (String) dataNote.get(22), (String) dataNote.get(23), bdi, cantidad, "FIR");
            if(tipoConcepto.equals("H")) cantidad = (-1) * cantidad;
            apunte.setCantidad(new Double(cantidad));
            apunte.setUnidad((String) dataNote.get(9));
            apunte.setTexto((String) dataNote.get(10));
            apunte.setConcepto((String) dataNote.get(11));
            apunte.setTipoConcepto((String) dataNote.get(12));
            apunte.setOrdenTrabajo((String) dataNote.get(13));
            apunte.setUnidadSuministro((String) dataNote.get(14));
            apunte.setCodigoCuenta((String) dataNote.get(15));
            apunte.setNombreCuenta((String) dataNote.get(16));
            apunte.setAsignacion((String) dataNote.get(17));
            apunte.setIdApunte((Long) dataNote.get(18));
            apunte.setProceso((String) dataNote.get(19));            
            apuntesList.addApunte(apunte);
        }
        rs.setApuntesList(apuntesList);
        rs.setSaldoAnterior(new Double(balance));
        log.trace("End completeResult");
        return rs;
    }

    /**
     * Opening balance equals the stored month-end balances of the month before fechaDesde, plus
     * the net of entries from the first day of fechaDesde's month up to the day before fechaDesde.
     * For example, if fechaDesde is the 15th, the saved month-end balance is added to entries from
     * the 1st through the 14th. The incoming balance is added to, not replaced.
     */
    private double getPreviusBalance(Connection conn, Date fechaDesde, String strSociedad, String strOrdenTrabajo, ResourceBundle errorBundle, IMovementsSapNotesRequest.CuentasList cuentasList, CenCmbBdiElements bdi, double balance, boolean apliParticipacion) throws Exception
    {
        String strCuentas = getAccounts(cuentasList);
        // Moving back one month and then to that month's last day gives the date under which
        // updateBalanceAccount stores balances for the previous month.
        Date mesAnterior = CenCmbDate.calculaFecha(fechaDesde, "MEN", -1);
        mesAnterior = CenCmbDate.lastDay(mesAnterior);
        StringBuffer strWhere = new StringBuffer(200);
        // With no requested accounts there is no account filter, so every account of the society
        // is summed.
        if(!strCuentas.equals("")) strWhere.append("CODIGO_CUENTA IN ").append(strCuentas).append(" AND ");
        strWhere.append("SOCIEDAD = '").append(escapeLiteral(strSociedad)).append("' AND FECHA = TO_DATE('").append(CenCmbDate.getDateString(mesAnterior)).append("', 'YYYY/MM/DD')");
        List listBalance = CencmbSapSaldos.search(conn, strWhere.toString(), "");
        // Every balance row found is added, one per account matched by the filter.
        for(int i=0; i < listBalance.size(); i++)
        {
            CencmbSapSaldos sapSaldo = (CencmbSapSaldos) listBalance.get(i);
            balance += sapSaldo.getSaldo();
        }
        // When fechaDesde is already the first of a month, the stored month-end balance is
        // complete and no partial-month entries are added.
        if(!fechaDesde.equals(CenCmbDate.firstDay(fechaDesde)))
        {
            Date dateDesde = CenCmbDate.firstDay(fechaDesde);
            Date dateHasta = CenCmbDate.calculaFecha(fechaDesde, "DIA", -1); 
            List listNotesCC = new ArrayList();
            listNotesCC = getNotesCC(conn, strSociedad, strOrdenTrabajo, cuentasList, dateDesde, dateHasta, bdi, errorBundle, listNotesCC);
            List listNotesCF = new ArrayList();
            listNotesCF = getNotesCF(conn, strSociedad, strOrdenTrabajo, cuentasList, dateDesde, dateHasta, bdi, errorBundle, listNotesCF);
            List listNotesDialy = new ArrayList();
            listNotesDialy = getNotesDialy(conn, strSociedad, strOrdenTrabajo, cuentasList, dateDesde, dateHasta, bdi, errorBundle, listNotesDialy);
            balance += getBalance(conn, listNotesCC, listNotesCF, listNotesDialy, bdi, apliParticipacion);
        }
        return balance;
    }

    /**
     * Returns the net amount of the given rows: debit legs add and every other leg subtracts. For
     * example, a debit of 100 and a credit of 40 give 60. Participation scaling is applied per row
     * when requested, just as in completeResult, so the balance matches the amounts shown.
     */
    private double getBalance(Connection conn, List listNotesCC, List listNotesCF, List listNotesDialy, CenCmbBdiElements bdi, boolean apliParticipacion) throws SQLException
    {
        double balance = 0;
        List dataNote = null;
        String tipoConcepto = "";
        double importe = 0;
        List listNotes = new ArrayList();
        listNotes.addAll(listNotesCC);
        listNotes.addAll(listNotesCF);
        listNotes.addAll(listNotesDialy);
        for(int i=0; i < listNotes.size(); i++)
        {
            dataNote = (List) listNotes.get(i);
            tipoConcepto = (String) dataNote.get(12);
            importe = ((Double) dataNote.get(7)).doubleValue();
            if(apliParticipacion) importe = CenCmbSapUtil.participationPercentaje(conn, (String) dataNote.get(20), (String) dataNote.get(21), (String) dataNote.get(22), (String) dataNote.get(23), bdi, importe, "FIR");
            if(tipoConcepto.equals("D")) balance += importe;
            else balance -= importe;
        }
        return balance;
    }

    /**
     * Reads consumption-ratio rows of type 'CON' whose ratio or transit date equals exactly one of
     * two lookup dates. The rows must belong to a central configured for the society in
     * CENCMB_SAP_CONFIG with the same subtype, or have no central when the society is one of the
     * two participation societies. Each row is split into debit and credit legs, which are
     * appended to listNotesCC.
     */
    private List getNotesCC(Connection conn, String strSociedad, String strOrdenTrabajo, IMovementsSapNotesRequest.CuentasList cuentasList, Date datDesde, Date datHasta, CenCmbBdiElements bdi,
            ResourceBundle errorBundle, List listNotesCC) throws Exception
    {
        Log log = Log.getInstance();
        log.trace("Init getNotesCC");
    	String sOpeTR = CenCmbShared.getGlobalCteString(conn, "CMB_OPERACION_TRASPASOS", errorBundle);
        String sOpeEX = CenCmbShared.getGlobalCteString(conn, "CMB_OPERACION_EXPEDICIONES", errorBundle);
        String societyGN = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_SDG", errorBundle);
        String societyGNG = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_GENERACION", errorBundle);
        Date dateFind1 = datDesde;
        // The swap date defaults to the day after the current date. A row is shown swapped only
        // when its ratio or transit date equals the swap date that applies to it.
        Date today = new Date(new java.util.Date().getTime());
        Date dateRetrocesion1 = CenCmbDate.calculaFecha(today, "DIA", 1);
        // When a bound falls on the first day of a month, the lookup moves back one month with
        // CenCmbDate.calculaFecha and that same date becomes the swap date. Rows found this way
        // have their debit and credit sides exchanged in completeDataNoteCC.
        if(datDesde.equals(CenCmbDate.firstDay(datDesde)))
        {
            dateFind1 = CenCmbDate.calculaFecha(datDesde, "MEN", -1);
            dateRetrocesion1 = dateFind1;
        }
        // When a bound is the last day of a month, the lookup uses the first day of that month
        // instead.
        if(datDesde.equals(CenCmbDate.lastDay(datDesde))) dateFind1 = CenCmbDate.firstDay(datDesde);        
        Date dateFind2 = datHasta;
        Date dateRetrocesion2 = CenCmbDate.calculaFecha(today, "DIA", 1);
        if(datHasta.equals(CenCmbDate.firstDay(datHasta)))
        {
            dateFind2 = CenCmbDate.calculaFecha(datHasta, "MEN", -1);
            dateRetrocesion2 = dateFind2;
        }
        if(datHasta.equals(CenCmbDate.lastDay(datHasta))) dateFind2 = CenCmbDate.firstDay(datHasta);  
        StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append("TIPO_INFORMACION = '").append("CON").append("'");
        // Matching is by equality on four dates, not a range, so only rows dated exactly on
        // dateFind1 or dateFind2 are returned.
        strWhere.append(" AND (FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateFind1)).append("', 'YYYY/MM/DD') OR FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateFind2)).append("', 'YYYY/MM/DD') OR FECHA_TRANSITOS = TO_DATE('").append(CenCmbDate.getDateString(dateFind1)).append("', 'YYYY/MM/DD') OR FECHA_TRANSITOS =").append(" TO_DATE('").append(CenCmbDate.getDateString(dateFind2)).append("', 'YYYY/MM/DD'))");
        strWhere.append("AND (COD_CENTRAL IN (SELECT COD_CENTRAL FROM CENCMB_SAP_CONFIG WHERE SOCIEDAD = '").append(escapeLiteral(strSociedad)).append("' AND N_SUBTIPO_COMBUSTIBLE = COD_SUBTIPO_COMBUSTIBLE)").append(" OR (COD_CENTRAL IS NULL AND( '").append(escapeLiteral(societyGN)).append("' = '").append(escapeLiteral(strSociedad)).append("' OR '").append(escapeLiteral(societyGNG)).append("' = '").append(escapeLiteral(strSociedad)).append("')))");
        // Rows with no work order are kept here because completeNote may fill one in.
        // completeDataNoteCC then drops the row if the filled order differs from the request.
        if(!strOrdenTrabajo.equals("")) strWhere.append(" AND (ORDEN_TRABAJO IS NULL OR ORDEN_TRABAJO = '").append(escapeLiteral(strOrdenTrabajo)).append("')");        
        String strCuentas = getAccounts(cuentasList);
        // The SQL keeps a row if either side is null or in the list. Each leg is filtered again in
        // completeDataNoteCC with checkAccount, so a row can contribute only its matching leg.
        if(!strCuentas.equals(""))strWhere.append("AND ((CUENTA_DEBE IS NULL OR CUENTA_DEBE IN ").append(strCuentas).append(") OR (CUENTA_HABER IS NULL OR CUENTA_HABER IN ").append(strCuentas).append("))");
        List listNotes = CencmbRatiosSieCcApuntes.search(conn, strWhere.toString(), "");    
        List listDataNotes = new ArrayList();
        List listDataNoteD = new ArrayList();
        List listDataNoteH = new ArrayList();
        CencmbRatiosSieCcApuntes cmbApunte = null;
        for(int i=0; i < listNotes.size(); i++)
        {
            cmbApunte = (CencmbRatiosSieCcApuntes) listNotes.get(i);
            log.trace("Tratando apunte " + i + " de " + listNotes.size());
            listDataNotes = completeDataNoteCC(conn, bdi, cmbApunte, sOpeTR, sOpeEX, strOrdenTrabajo, dateRetrocesion1, dateRetrocesion2, cuentasList);
            listDataNoteD = (List) listDataNotes.get(0);
            listDataNoteH = (List) listDataNotes.get(1);
            if(!listDataNoteD.isEmpty()) listNotesCC.add(listDataNoteD);
            if(!listDataNoteH.isEmpty()) listNotesCC.add(listDataNoteH);
        }
        log.trace("End getNotesCC");
        return listNotesCC;
    }

    /**
     * Reads SAP notes of the society that are in the sent or returned state, have an accounting
     * date exactly equal to datDesde or datHasta, and have both invoice links null. Their legs are
     * appended to listNotesCF, tagged M2, and no debit/credit swap is applied to them.
     */
    private List getNotesCF(Connection conn, String strSociedad, String strOrdenTrabajo, IMovementsSapNotesRequest.CuentasList cuentasList, Date datDesde, Date datHasta, CenCmbBdiElements bdi,
            ResourceBundle errorBundle, List listNotesCF) throws Exception
    {
        Log log = Log.getInstance();
        log.trace("Init getNotesCF");
        String sOpeTR = CenCmbShared.getGlobalCteString(conn, "CMB_OPERACION_TRASPASOS", errorBundle);
        String sOpeEX = CenCmbShared.getGlobalCteString(conn, "CMB_OPERACION_EXPEDICIONES", errorBundle);
        String sENV = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_send", errorBundle);
        String sRET = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_moved_back", errorBundle);
        StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append("SOCIEDAD = '").append(escapeLiteral(strSociedad)).append("' AND COD_ESTADO IN ('").append(escapeLiteral(sENV)).append("','").append(escapeLiteral(sRET)).append("')").append(" AND (FECHA_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(datDesde)).append("', 'YYYY/MM/DD')").append(" OR FECHA_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(datHasta)).append("', 'YYYY/MM/DD')) AND N_FACTURAS IS NULL AND N_FACT_MULTICONC_PADRE IS NULL ");
        if(!strOrdenTrabajo.equals("")) strWhere.append(" AND (ORDEN_TRABAJO IS NULL OR ORDEN_TRABAJO = '").append(escapeLiteral(strOrdenTrabajo)).append("')");
        String strCuentas = getAccounts(cuentasList);
        if(!strCuentas.equals(""))strWhere.append("AND ((CUENTA_DEBE IS NULL OR CUENTA_DEBE IN ").append(strCuentas).append(") OR (CUENTA_HABER IS NULL OR CUENTA_HABER IN ").append(strCuentas).append("))");
        List listNotes = CencmbSapApuntes.search(conn, strWhere.toString(), "");    
        List listDataNotes = new ArrayList();     
        List listDataNoteD = new ArrayList();
        List listDataNoteH = new ArrayList();
        CencmbSapApuntes cmbApunte = null;
        List listDataNoteRetD = new ArrayList();
        List listDataNoteRetH = new ArrayList();
        for(int i=0; i < listNotes.size(); i++)
        {
            cmbApunte = (CencmbSapApuntes) listNotes.get(i);
            log.trace("Tratando apunte " + i + " de " + listNotes.size());
            listDataNotes = completeDataNoteCFDialy(conn, bdi, cmbApunte, sOpeTR, sOpeEX, strOrdenTrabajo, cuentasList, sRET, false);
            listDataNoteD = (List) listDataNotes.get(0);
            listDataNoteH = (List) listDataNotes.get(1);
            listDataNoteRetD = (List) listDataNotes.get(2);
            listDataNoteRetH = (List) listDataNotes.get(3);
            if(!listDataNoteD.isEmpty()) listNotesCF.add(listDataNoteD);
            if(!listDataNoteH.isEmpty()) listNotesCF.add(listDataNoteH);
            if(!listDataNoteRetD.isEmpty()) listNotesCF.add(listDataNoteRetD);
            if(!listDataNoteRetH.isEmpty()) listNotesCF.add(listDataNoteRetH);
        }
        log.trace("End getNotesCF");
        return listNotesCF;
    }
    
    /**
     * Reads SAP notes of the society that have no consumption-ratio link and an accounting date
     * inside the range, plus returned notes whose return date is inside the range. Their legs are
     * appended to listNotesDialy, tagged D, and returned notes have their sides swapped.
     */
    private List getNotesDialy(Connection conn, String strSociedad, String strOrdenTrabajo, IMovementsSapNotesRequest.CuentasList cuentasList, Date datDesde, Date datHasta, CenCmbBdiElements bdi,
    		ResourceBundle errorBundle, List listNotesDialy) throws Exception
    {
    	Log log = Log.getInstance();
        log.trace("Init getNotesDialy");
    	String sOpeTR = CenCmbShared.getGlobalCteString(conn, "CMB_OPERACION_TRASPASOS", errorBundle);
        String sOpeEX = CenCmbShared.getGlobalCteString(conn, "CMB_OPERACION_EXPEDICIONES", errorBundle);
        String sRET = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_moved_back", errorBundle);
        StringBuffer strWhere = new StringBuffer(1000);
        // The date bounds are appended as the java.sql.Date objects themselves, so their
        // yyyy-mm-dd toString text goes into TO_DATE, and BETWEEN includes both ends.
        strWhere.append("SOCIEDAD = '").append(escapeLiteral(strSociedad)).append("'")
            .append(" AND ((N_RATIOS_CONSUMO IS NULL AND FECHA_CONTABLE BETWEEN TO_DATE('").append(datDesde).append("', 'YYYY/MM/DD') AND TO_DATE('").append(datHasta).append("', 'YYYY/MM/DD'))")
            .append(" OR (COD_ESTADO = '").append(escapeLiteral(sRET)).append("' AND FECHA_RETROCE BETWEEN TO_DATE('").append(datDesde).append("', 'YYYY/MM/DD') AND TO_DATE('").append(datHasta).append("', 'YYYY/MM/DD')))");
        if(!strOrdenTrabajo.equals("")) strWhere.append(" AND (ORDEN_TRABAJO IS NULL OR ORDEN_TRABAJO = '").append(escapeLiteral(strOrdenTrabajo)).append("')");
        String strCuentas = getAccounts(cuentasList);
        if(!strCuentas.equals(""))strWhere.append("AND ((CUENTA_DEBE IS NULL OR CUENTA_DEBE IN ").append(strCuentas).append(") OR (CUENTA_HABER IS NULL OR CUENTA_HABER IN ").append(strCuentas).append("))");
        List listNotes = CencmbSapApuntes.search(conn, strWhere.toString(), "");    
        List listDataNotes = new ArrayList();
        List listDataNoteD = new ArrayList();
        List listDataNoteH = new ArrayList();
        CencmbSapApuntes cmbApunte = null;
        List listDataNoteRetD = new ArrayList();
        List listDataNoteRetH = new ArrayList();
        for(int i=0; i < listNotes.size(); i++)
        {
            cmbApunte = (CencmbSapApuntes) listNotes.get(i);
            log.trace("Tratando apunte " + i + " de " + listNotes.size());
            listDataNotes = completeDataNoteCFDialy(conn, bdi, cmbApunte, sOpeTR, sOpeEX, strOrdenTrabajo, cuentasList, sRET, true);
            listDataNoteD = (List) listDataNotes.get(0);
            listDataNoteH = (List) listDataNotes.get(1);
            listDataNoteRetD = (List) listDataNotes.get(2);
            listDataNoteRetH = (List) listDataNotes.get(3);
            if(!listDataNoteD.isEmpty()) listNotesDialy.add(listDataNoteD);
            if(!listDataNoteH.isEmpty()) listNotesDialy.add(listDataNoteH);
            if(!listDataNoteRetD.isEmpty()) listNotesDialy.add(listDataNoteRetD);
            if(!listDataNoteRetH.isEmpty()) listNotesDialy.add(listDataNoteRetH);
        }
        log.trace("End getNotesDialy");
        return listNotesDialy;
    }

    /**
     * Builds a quoted SQL IN list from the requested account codes, each escaped. For example,
     * codes 400 and 410 give ('400','410'). No codes give "", which callers read as "no account
     * filter".
     */
    private String getAccounts(IMovementsSapNotesRequest.CuentasList cuentasList) throws InvalidRequest
    {
        String accounts = "";
        if(cuentasList.getCuentaCount() > 0)
        {
            accounts = "(";
            IMovementsSapNotesRequest.CuentasList.Cuenta cuenta=null;
            for(int i=0; i <cuentasList.getCuentaCount(); i++)
            {
                cuenta = (IMovementsSapNotesRequest.CuentasList.Cuenta)cuentasList.getCuenta(i);
                if(i>0) accounts = accounts + ",";
                accounts = accounts + "'" + escapeLiteral(cuenta.getCodigo()) + "'";
            }
            accounts = accounts + ")";
        }
        return accounts;
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
     * O'Neil becomes O''Neil. A null value stays null, and StringBuffer then appends the text
     * null.
     */
    private static String escapeLiteral(String value)
    {
        if(value == null) return null;
        return value.replaceAll("'", "''");
    }

    /**
     * Completes the SAP note and then builds its debit-leg row; the credit leg is a copy of it
     * with slots 11, 12, 15 and 16 replaced. Returns a four-element list, and an empty sub-list
     * means that leg is not shown. processDialy decides both the process tag and whether a
     * returned note swaps its sides.
     */
    private List completeDataNoteCFDialy(Connection conn, CenCmbBdiElements bdi, CencmbSapApuntes cmbApunte, String sOpeTR, String sOpeEX, String strOrdenTrabajo, IMovementsSapNotesRequest.CuentasList cuentasList, String sRET, boolean processDialy) throws Exception
    {
        List listDataNoteD = new ArrayList();
        List listDataNoteH = new ArrayList();
        List listDataNoteRetD = new ArrayList();
        List listDataNoteRetH = new ArrayList();
        boolean inserNoteD = true;
        boolean inserNoteH = true; 
        boolean retrocesion = false; 
        String strOperacion = "";
        // Completion comes first so that a null work order or account is filled from configuration
        // before the work-order and account filters below read them.
        cmbApunte = completeNote(conn, cmbApunte, sRET);
        // A work-order filter set in the request drops both legs of any note whose completed work
        // order differs from it.
        if(!strOrdenTrabajo.equals("") && !strOrdenTrabajo.equals(cmbApunte.getOrdenTrabajo())) 
        {
            listDataNoteD = new ArrayList();
            listDataNoteH = new ArrayList();
            listDataNoteRetD = new ArrayList();
            listDataNoteRetH = new ArrayList();
        }
        else 
        {
            if(cmbApunte.isNullCodCentral()) listDataNoteD.add("");
            else listDataNoteD.add(bdi.getCentral(cmbApunte.getCodCentral()).getSDescripcion());
            if(cmbApunte.isNullCodGrupo()) listDataNoteD.add("");
            else
            {
                // A group code of 0 is treated like a missing group and shown as an empty
                // description.
                if(cmbApunte.getCodGrupo() == 0) listDataNoteD.add("");
                else listDataNoteD.add(bdi.getGroup(cmbApunte.getCodGrupo()).getSDescripcion());
            }            
            // A transfer with a related note is shown, and later scaled, as the expedition
            // operation instead of the transfer operation.
            if(cmbApunte.getCodTipoOperacion().equals(sOpeTR))
            {
                if(cmbApunte.isNullNSapApuntesRelacionado()) 
                {
                    listDataNoteD.add(getDescOperation(cmbApunte.getCodTipoOperacion()));
                    strOperacion = cmbApunte.getCodTipoOperacion();
                }    
                else 
                {
                    listDataNoteD.add(getDescOperation(sOpeEX));
                    strOperacion = sOpeEX;
                }
            }
            else 
            {
                listDataNoteD.add(getDescOperation(cmbApunte.getCodTipoOperacion()));
                strOperacion = cmbApunte.getCodTipoOperacion();
            }            
            if(cmbApunte.isNullNSumin()) listDataNoteD.add("");
            else listDataNoteD.add(getDescSumin(cmbApunte.getNSumin()));
            listDataNoteD.add(getDescTypeFuel(cmbApunte.getCodTipoCombustible()));
            listDataNoteD.add(getDescSubtypeFuel(cmbApunte.getCodSubtipoCombustible()));
            if(cmbApunte.isNullNCombustible()) listDataNoteD.add("");
            else listDataNoteD.add(getDescFuel(cmbApunte.getNCombustible()));
            listDataNoteD.add(new Double(cmbApunte.getImporteEur()));
            listDataNoteD.add(new Double(cmbApunte.getCantidadFisica()));
            listDataNoteD.add(getDescUnit(conn, cmbApunte.getCodTipoCombustible(), cmbApunte.getCodSubtipoCombustible(), cmbApunte.getCodUnidadFisica(), bdi.getCompany()));
            listDataNoteD.add(cmbApunte.getReferencia());
            String conceptoD = cmbApunte.getConceptoAgregadoDebe();
            String conceptoH = cmbApunte.getConceptoAgregadoHaber();
            // Only daily processing swaps a returned note: the debit leg then shows the credit
            // concept and account. In the CF path a returned note keeps its normal sides.
            if(cmbApunte.getCodEstado().equals(sRET) && processDialy)
            {
                retrocesion = true;
                listDataNoteD.add(conceptoH);
            }
            else listDataNoteD.add(conceptoD);            
            listDataNoteD.add(typeConceptD);
            listDataNoteD.add(cmbApunte.getOrdenTrabajo());
            listDataNoteD.add(getDescSupplyUnit(conn, cmbApunte.getNUnidadSumin()));
            if(retrocesion)
            {
                listDataNoteD.add(cmbApunte.getCuentaHaber());
                // The debit leg is kept only when its account is in the requested list, or when no
                // accounts were requested.
                inserNoteD = checkAccount(cmbApunte.getCuentaHaber(), cuentasList);
                listDataNoteD.add(getNameAccount(cmbApunte.getCuentaHaber()));
            }
            else
            {
                 listDataNoteD.add(cmbApunte.getCuentaDebe());
                 inserNoteD = checkAccount(cmbApunte.getCuentaDebe(), cuentasList);
                 listDataNoteD.add(getNameAccount(cmbApunte.getCuentaDebe()));
            }            
            listDataNoteD.add(cmbApunte.getAsignacion());
            listDataNoteD.add(new Long(cmbApunte.getNSapApuntes()));
            if(processDialy) listDataNoteD.add("D");
            else listDataNoteD.add("M2");
            listDataNoteD.add(Long.toString(cmbApunte.getCodSubtipoCombustible()));
            listDataNoteD.add(strOperacion);
            if(cmbApunte.isNullCodCentral()) listDataNoteD.add("");
            else listDataNoteD.add(Long.toString(cmbApunte.getCodCentral()));
            if(cmbApunte.isNullCodGrupo()) listDataNoteD.add("");
            else listDataNoteD.add(Long.toString(cmbApunte.getCodGrupo()));
            // The shallow copy shares the same value objects, and the H leg only replaces slots,
            // so the D leg is left unchanged.
            listDataNoteH = copyList(listDataNoteD);
            listDataNoteH.set(11,conceptoH);
            if(cmbApunte.getCodEstado().equals(sRET) && processDialy) listDataNoteH.set(11,conceptoD);
            else  listDataNoteH.set(11,conceptoH);
            listDataNoteH.set(12,typeConceptH);
            if(retrocesion)
            {
                listDataNoteH.set(15,cmbApunte.getCuentaDebe());
                listDataNoteH.set(16,getNameAccount(cmbApunte.getCuentaDebe()));
                inserNoteH = checkAccount(cmbApunte.getCuentaDebe(), cuentasList);
            }
            else
            {
                listDataNoteH.set(15,cmbApunte.getCuentaHaber());
                listDataNoteH.set(16,getNameAccount(cmbApunte.getCuentaHaber()));
                inserNoteH = checkAccount(cmbApunte.getCuentaHaber(), cuentasList);
            }
            // A leg whose account is not requested is replaced by an empty list, which the callers
            // skip.
            if(!inserNoteH) listDataNoteH = new ArrayList();
            if(!inserNoteD) listDataNoteD = new ArrayList();
        }   
        List listDataNote = new ArrayList();
        listDataNote.add(listDataNoteD);
        listDataNote.add(listDataNoteH);
        listDataNote.add(listDataNoteRetD);
        listDataNote.add(listDataNoteRetH);
        return listDataNote;
    }

    /**
     * Consumption-ratio version of the leg builder. The operation comes from the toll type when
     * one is set, otherwise from the operation code with the same transfer/expedition rule. The
     * assignment slot is always "", the tag is M1, and the sides are swapped when the row's ratio
     * or transit date equals either swap date from getNotesCC.
     */
    private List completeDataNoteCC(Connection conn, CenCmbBdiElements bdi, CencmbRatiosSieCcApuntes cmbApunte, String sOpeTR, String sOpeEX, String strOrdenTrabajo, Date dateRetrocesion1, Date dateRetrocesion2, IMovementsSapNotesRequest.CuentasList cuentasList) throws Exception
    {
        List listDataNoteD = new ArrayList();
        List listDataNoteH = new ArrayList();
        boolean inserNoteD = true;
        boolean retrocesion = false;
        boolean inserNoteH = false; 
        String strOperacion = "";
        cmbApunte = completeNote(conn, cmbApunte);
        if(!strOrdenTrabajo.equals("") && !strOrdenTrabajo.equals(cmbApunte.getOrdenTrabajo())) 
        {
            listDataNoteD = new ArrayList();
            listDataNoteH = new ArrayList();
        }
        else 
        {
            if(cmbApunte.isNullCodCentral()) listDataNoteD.add("");
            else listDataNoteD.add(bdi.getCentral(cmbApunte.getCodCentral()).getSDescripcion());
            if(cmbApunte.isNullCodGrupo()) listDataNoteD.add("");
            else listDataNoteD.add(bdi.getGroup(cmbApunte.getCodGrupo()).getSDescripcion());                
            if(cmbApunte.isNullTipoPeaje())
            {
                if(cmbApunte.getCodTipoOperacion().equals(sOpeTR))
                {
                    if(cmbApunte.isNullNApunteRelacionado()) 
                    {
                        listDataNoteD.add(getDescOperation(cmbApunte.getCodTipoOperacion()));
                        strOperacion = cmbApunte.getCodTipoOperacion();
                    }
                    else 
                    {
                        listDataNoteD.add(getDescOperation(sOpeEX));
                        strOperacion = sOpeEX;
                    }
                }
                else 
                {
                    listDataNoteD.add(getDescOperation(cmbApunte.getCodTipoOperacion()));
                    strOperacion = cmbApunte.getCodTipoOperacion();
                }
            }
            else 
            {
                listDataNoteD.add(getDescOperation(cmbApunte.getTipoPeaje()));
                strOperacion = cmbApunte.getTipoPeaje();
            }
            if(cmbApunte.isNullNSumin()) listDataNoteD.add("");
            else listDataNoteD.add(getDescSumin(cmbApunte.getNSumin()));
            listDataNoteD.add(getDescTypeFuel(cmbApunte.getCodTipoCombustible()));
            listDataNoteD.add(getDescSubtypeFuel(cmbApunte.getCodSubtipoCombustible()));
            if(cmbApunte.isNullNCombustible()) listDataNoteD.add("");
            else listDataNoteD.add(getDescFuel(cmbApunte.getNCombustible()));
            listDataNoteD.add(new Double(cmbApunte.getImporte()));
            listDataNoteD.add(new Double(cmbApunte.getCantidadFisica()));
            listDataNoteD.add(getDescUnit(conn, cmbApunte.getCodTipoCombustible(), cmbApunte.getCodSubtipoCombustible(), cmbApunte.getCodUnidadFisica(), bdi.getCompany()));
            listDataNoteD.add(cmbApunte.getReferencia());
            // Every null check runs before its date comparison, so a row with neither date is
            // never swapped.
            if((!cmbApunte.isNullFechaRatio() && dateRetrocesion1.equals(cmbApunte.getFechaRatio())) || (!cmbApunte.isNullFechaTransitos() && dateRetrocesion1.equals(cmbApunte.getFechaTransitos())) 
                || (!cmbApunte.isNullFechaRatio() && dateRetrocesion2.equals(cmbApunte.getFechaRatio())) || (!cmbApunte.isNullFechaTransitos() && dateRetrocesion2.equals(cmbApunte.getFechaTransitos())))
            {
                listDataNoteD.add(cmbApunte.getConceptoAgregadoHaber());
                retrocesion = true;
            }
            else listDataNoteD.add(cmbApunte.getConceptoAgregadoDebe());
            listDataNoteD.add(typeConceptD);
            listDataNoteD.add(cmbApunte.getOrdenTrabajo());
            listDataNoteD.add(getDescSupplyUnit(conn, cmbApunte.getNUnidadSumin()));
            if(retrocesion)
            {
                listDataNoteD.add(cmbApunte.getCuentaHaber());
                inserNoteD = checkAccount(cmbApunte.getCuentaHaber(), cuentasList);
                listDataNoteD.add(getNameAccount(cmbApunte.getCuentaHaber()));
            }
            else
            {
                 listDataNoteD.add(cmbApunte.getCuentaDebe());
                 inserNoteD = checkAccount(cmbApunte.getCuentaDebe(), cuentasList);
                 listDataNoteD.add(getNameAccount(cmbApunte.getCuentaDebe()));
            }            
            listDataNoteD.add("");
            listDataNoteD.add(new Long(cmbApunte.getNRatiosSieCcApuntes()));
            listDataNoteD.add("M1");
            listDataNoteD.add(Long.toString(cmbApunte.getCodSubtipoCombustible()));
            listDataNoteD.add(strOperacion);
            if(cmbApunte.isNullCodCentral()) listDataNoteD.add("");
            else listDataNoteD.add(Long.toString(cmbApunte.getCodCentral()));
            if(cmbApunte.isNullCodGrupo()) listDataNoteD.add("");
            else listDataNoteD.add(Long.toString(cmbApunte.getCodGrupo()));
            // The credit leg repeats the swap choice: when the debit leg took the credit side, the
            // credit leg takes the debit concept and account.
            listDataNoteH = copyList(listDataNoteD);
            if(retrocesion)
            {
            	listDataNoteH.set(11,cmbApunte.getConceptoAgregadoDebe());
                listDataNoteH.set(15,cmbApunte.getCuentaDebe());
                listDataNoteH.set(16,getNameAccount(cmbApunte.getCuentaDebe()));
                inserNoteH = checkAccount(cmbApunte.getCuentaDebe(), cuentasList);
            }
            else 
            {
            	listDataNoteH.set(11,cmbApunte.getConceptoAgregadoHaber());
                listDataNoteH.set(15,cmbApunte.getCuentaHaber());
                listDataNoteH.set(16,getNameAccount(cmbApunte.getCuentaHaber()));
                inserNoteH = checkAccount(cmbApunte.getCuentaHaber(), cuentasList);
            }
            listDataNoteH.set(12,typeConceptH);
            if(!inserNoteH) listDataNoteH = new ArrayList();
            if(!inserNoteD) listDataNoteD = new ArrayList();
        }   
        List listDataNote = new ArrayList();
        listDataNote.add(listDataNoteD);
        listDataNote.add(listDataNoteH);
        return listDataNote;
    }
    
    /**
     * Fills a consumption-ratio row's missing work order, aggregate concepts and accounts from
     * configuration, and writes the row back only when something was filled. Concepts are filled
     * before accounts because each account is looked up by its concept; reversing the order would
     * look up null concepts.
     */
    public static CencmbRatiosSieCcApuntes completeNote(Connection conn, CencmbRatiosSieCcApuntes cmbApunte) throws SQLException, GcgcCorruptedRegisterException
    {
        boolean update = false;
        String tipoPeaje = "";
        if(!cmbApunte.isNullTipoPeaje()) tipoPeaje = cmbApunte.getTipoPeaje();
        long idCentral = 0;
        if(!cmbApunte.isNullCodCentral()) idCentral = cmbApunte.getCodCentral();
        long idGrupo = 0;
        if(!cmbApunte.isNullCodGrupo()) idGrupo = cmbApunte.getCodGrupo();
        if(cmbApunte.isNullOrdenTrabajo())
        {
            String strOrden = "";
            // A missing central or group is passed as 0, which getWorkOrder turns into an IS NULL
            // condition, and the toll type takes the place of the operation code when it is set.
            strOrden = getWorkOrder(conn, cmbApunte.getCodSubtipoCombustible(), tipoPeaje, cmbApunte.getCodTipoOperacion(), idCentral, idGrupo, cmbApunte.getTrasvase(), "CON");
            cmbApunte.setOrdenTrabajo(strOrden);
            update = true;
        }
        // Both concepts are overwritten together even when only one of them is null.
        if(cmbApunte.isNullConceptoAgregadoDebe() || cmbApunte.isNullConceptoAgregadoHaber())
        {
            List listConcepts = getAggregateConcept(conn, cmbApunte);
            cmbApunte.setConceptoAgregadoDebe((String) listConcepts.get(0));
            cmbApunte.setConceptoAgregadoHaber((String) listConcepts.get(1));
            update = true;
        }
        if(cmbApunte.isNullCuentaDebe())
        {
            // getAccount returns "" when no mapping exists, so the account becomes "" rather than
            // staying null, and the row no longer counts as incomplete on the next read.
            List listAccount = getAccount(conn, cmbApunte.getConceptoAgregadoDebe());
            cmbApunte.setCuentaDebe((String) listAccount.get(0));
            update = true;
        }
        if(cmbApunte.isNullCuentaHaber())
        {
            List listAccount = getAccount(conn, cmbApunte.getConceptoAgregadoHaber());
            cmbApunte.setCuentaHaber((String) listAccount.get(0));
            update = true;
        }
        if(update)
        {
            cmbApunte.setNUsuario(1);///aqui ponemos el usuario de nociones SAP
            cmbApunte.update(conn);
        }
        return cmbApunte;
    }
    
   
    /**
     * SAP-note version of the completion step: it fills the work order (with the "FIR" ratio type
     * and no toll type) and any missing account from its aggregate concept. Concepts are not
     * filled here. When something was filled, the note is updated if it can be read back by its
     * id. Otherwise only its in-memory state is set to the given returned-state code, without a
     * write.
     */
    public static CencmbSapApuntes completeNote(Connection conn, CencmbSapApuntes cmbApunte, String sRET) throws SQLException, GcgcCorruptedRegisterException
    {
        boolean update = false;
        String tipoPeaje = "";
        long idCentral = 0;
        if(!cmbApunte.isNullCodCentral()) idCentral = cmbApunte.getCodCentral();
        long idGrupo = 0;
        if(!cmbApunte.isNullCodGrupo()) idGrupo = cmbApunte.getCodGrupo();
        if(cmbApunte.isNullOrdenTrabajo())
        {
            String strOrden = "";
            strOrden = getWorkOrder(conn, cmbApunte.getCodSubtipoCombustible(), tipoPeaje, cmbApunte.getCodTipoOperacion(), idCentral, idGrupo, cmbApunte.getTrasvase(), "FIR");
            cmbApunte.setOrdenTrabajo(strOrden);
            update = true;
        }
        if(cmbApunte.isNullCuentaDebe())
        {
            List listAccount = getAccount(conn, cmbApunte.getConceptoAgregadoDebe());
            cmbApunte.setCuentaDebe((String) listAccount.get(0));
            update = true;
        }
        if(cmbApunte.isNullCuentaHaber())
        {
            List listAccount = getAccount(conn, cmbApunte.getConceptoAgregadoHaber());
            cmbApunte.setCuentaHaber((String) listAccount.get(0));
            update = true;
        }
        if(update)
        {
            if(CencmbSapApuntes.read(conn, cmbApunte.getNSapApuntes()) == null)
            {
                cmbApunte.setCodEstado(sRET);
            }
            else
            {
            	Log.getInstance().error(Long.toString(cmbApunte.getNSapApuntes()));
                cmbApunte.update(conn);
            }
        }
        return cmbApunte;
    }
    
    /**
     * Returns a new ArrayList holding the same element references in the same order, so slots can
     * be replaced on the copy alone.
     */
    private List copyList(List listOrigen)
    {
        List listReturn = new ArrayList();
        for(int i=0; i < listOrigen.size(); i++) listReturn.add(listOrigen.get(i));
        return listReturn;
    }

    /**
     * Returns true when no accounts were requested or when the code equals one of the requested
     * codes exactly. Matching is case-sensitive with no trimming, and the first match returns at
     * once.
     */
    private boolean checkAccount(String account, IMovementsSapNotesRequest.CuentasList cuentasList) throws InvalidRequest
    {
        boolean accountCheck = false;        
        if(cuentasList.getCuentaCount() == 0) 
        {
            accountCheck = true;
            return accountCheck;
        }
        IMovementsSapNotesRequest.CuentasList.Cuenta cuenta=null;
        for(int i=0; i <cuentasList.getCuentaCount(); i++)
        {
            cuenta = (IMovementsSapNotesRequest.CuentasList.Cuenta)cuentasList.getCuenta(i);
            if(account.equals(cuenta.getCodigo()))
            {
                accountCheck = true;
                return accountCheck;
            }
        }
        return accountCheck;
    }

    /**
     * Each getDesc* method reads only from the maps filled by completeHash and returns null for an
     * unknown code. The SQLException in its signature is never thrown.
     */
    private String getDescOperation(String codeOperation) throws SQLException
    {
        return (String) hmOperation.get(codeOperation);        
    }
    
    private String getDescSumin(long nSumin) throws SQLException
    {
        return (String) hmSumin.get(new Long(nSumin));
    }

    private String getDescTypeFuel(long idTypeFuel) throws SQLException
    {
        return (String) hmTypeFuel.get(new Long(idTypeFuel));
    }

    private String getDescSubtypeFuel(long idSubtypeFuel) throws SQLException
    {
        return (String) hmSubTypeFuel.get(new Long(idSubtypeFuel));
    }

    private String getDescFuel(long idFuel) throws SQLException
    {
        return (String) hmFuel.get(new Long(idFuel));
    }

    /**
     * Looks up the unit's short description. If the note's unit is not in the map, it falls back
     * to the unit configured for the fuel type and subtype in that company.
     */
    private String getDescUnit(Connection conn, long typeFuel, long subtypeFuel, long idUnit, long company) throws Exception
    {
        String strDescUnit = (String) hmUnit.get(new Long(idUnit));
        if(strDescUnit == null)
        {
            long codUnit = CenCmbSapUtil.getUnitSubtypeFuel(conn, typeFuel, subtypeFuel, company);
            strDescUnit = (String) hmUnit.get(new Long(codUnit));
        }
        return strDescUnit;
    }

    private String getNameAccount(String codeAccount) throws SQLException
    {
        return (String) hmCuentas.get(codeAccount);
    }

    /**
     * Reads the debit and credit aggregate concepts from the first CENCMB_SAP_CONFIG row matching
     * the subtype, the operation (or toll type when set), the central (IS NULL when missing) and
     * ratio type 'CON'. Returns two "" values when nothing matches. The config search's order
     * decides which row is first when several match.
     */
    public static List getAggregateConcept(Connection conn, CencmbRatiosSieCcApuntes cmbApunte) throws SQLException
    {
        List listConcept = new ArrayList(2);
        StringBuffer strWhere = new StringBuffer(500);
        strWhere.append("N_SUBTIPO_COMBUSTIBLE = ").append(cmbApunte.getCodSubtipoCombustible()).append(" AND COD_TIPO_OPERACION = '");
        if(cmbApunte.isNullTipoPeaje()) strWhere.append(cmbApunte.getCodTipoOperacion());
        else strWhere.append(cmbApunte.getTipoPeaje());
        if(cmbApunte.isNullCodCentral()) strWhere.append("' AND COD_CENTRAL IS NULL ");
        else strWhere.append("' AND COD_CENTRAL = ").append(cmbApunte.getCodCentral());
        strWhere.append(" AND TIPO_RATIO = '").append("CON").append("'");
        List listConfig = CencmbSapConfig.search(conn, strWhere.toString(), "");
        if(listConfig.isEmpty())
        {
            listConcept.add("");
            listConcept.add("");
        }
        else
        {
            CencmbSapConfig sapConfig = (CencmbSapConfig) listConfig.get(0);
            listConcept.add(sapConfig.getConceptoAgregadoDebe());
            listConcept.add(sapConfig.getConceptoAgregadoHaber());
        }
        return listConcept;
    }

    /**
     * Returns the work order from the first matching configuration row, or "" when none matches. A
     * transfer row (trasvase) takes the origin work order instead. Codes of 0 match configuration
     * rows whose central or group is NULL.
     */
    public static String getWorkOrder(Connection conn, long subtypeFuel, String tipoPeaje, String codTipoOperacion, long codCentral, long codGrupo, boolean trasvase, String tipoRatio) throws SQLException
    {
        String strOrden = "";
        StringBuffer strWhere = new StringBuffer(500);
        strWhere.append("N_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel).append(" AND COD_TIPO_OPERACION = '");
        if(tipoPeaje.equals("")) strWhere.append(codTipoOperacion);
        else strWhere.append(tipoPeaje);
        if(codCentral == 0) strWhere.append("' AND COD_CENTRAL IS NULL ");
        else strWhere.append("' AND COD_CENTRAL = ").append(codCentral);
        if(codGrupo == 0) strWhere.append(" AND COD_GRUPO IS NULL ");
        else strWhere.append(" AND COD_GRUPO = ").append(codGrupo);
        strWhere.append(" AND TIPO_RATIO = '").append(tipoRatio).append("'");   //Esto nos indica si esta informacion es de consumos o de Ratios
        List listConfig = CencmbSapConfig.search(conn, strWhere.toString(), "");
        if(!listConfig.isEmpty())
        {
            CencmbSapConfig cmbSap = (CencmbSapConfig) listConfig.get(0);
            if(trasvase) strOrden = cmbSap.getOrdenTrabajoOrigen(); 
            else strOrden = cmbSap.getOrdenTrabajo();
        }
        return strOrden;
    }
    
    /**
     * Formats the supply unit as its code, a space and its name. Returns "" when no row has that
     * id.
     */
    private String getDescSupplyUnit(Connection conn, long nUnidadSumin) throws SQLException
    {
        String descSumin = "";
        CencmbUnidadSumin cmbUnidad = CencmbUnidadSumin.read(conn, nUnidadSumin);
        if(cmbUnidad != null) descSumin = cmbUnidad.getCodUdSumin() + " " + cmbUnidad.getNomUdSumin();
        return descSumin;
    }
    
    /**
     * Returns a two-element list holding the account code and name of the first account mapped to
     * the concept, or two "" values when none is mapped. The concept is escaped before it goes
     * into the query.
     */
    public static List getAccount(Connection conn, String strConcept) throws SQLException
    {
        List accountData = new ArrayList();
        String strWhere = "CONCEPTO_AGREGADO = '" + escapeLiteral(strConcept) + "'";
        List listAccount = CencmbSapCuentas.search(conn, strWhere, "");
        if(listAccount.isEmpty())
        {
            accountData.add("");
            accountData.add("");
        }
        else
        {
            CencmbSapCuentas sapCuenta = (CencmbSapCuentas) listAccount.get(0);
            accountData.add(sapCuenta.getCodigoCuenta());
            accountData.add(sapCuenta.getNombreCuenta());
        }
        return accountData;
    }
    
    /**
     * Loads every fuel type, subtype, fuel, unit, operation (table C5A), supplier and SAP account
     * into the instance maps, keyed by their codes. The maps are instance fields and are never
     * cleared, so a repeated call overwrites entries with the same key and adds new ones.
     */
    private void completeHash(Connection conn) throws SQLException
    {
        List listTypeFuel = CenbdtTipoCombustible.search(conn, "", "");
        CenbdtTipoCombustible bdtType = null;
        for(int i=0; i < listTypeFuel.size(); i++)
        {
            bdtType = (CenbdtTipoCombustible) listTypeFuel.get(i);
            hmTypeFuel.put(new Long(bdtType.getNTipoCombustible()), bdtType.getDescripcion());
        }
        List listSubTypeFuel = CenbdtSubtipoCombustible.search(conn, "", "");
        CenbdtSubtipoCombustible bdtSubType = null;
        for(int i=0; i < listSubTypeFuel.size(); i++)
        {
            bdtSubType = (CenbdtSubtipoCombustible) listSubTypeFuel.get(i);
            hmSubTypeFuel.put(new Long(bdtSubType.getNSubtipoCombustible()), bdtSubType.getDescripcion());
        }
        List listFuel = CenbdtCombustible.search(conn, "", "");
        CenbdtCombustible bdtFuel = null;
        for(int i=0; i < listFuel.size(); i++)
        {
            bdtFuel = (CenbdtCombustible) listFuel.get(i);
            hmFuel.put(new Long(bdtFuel.getNCombustible()), bdtFuel.getDescripcion());
        }
        List listUnit = CenbdtUnidad.search(conn, "", "");
        CenbdtUnidad bdtUnit = null;
        for(int i=0; i < listUnit.size(); i++)
        {
            bdtUnit = (CenbdtUnidad) listUnit.get(i);
            hmUnit.put(new Long(bdtUnit.getCodUnidad()), bdtUnit.getArvUnidad());
        }
        List listOpe = CenbdtTabla.search(conn, "IDTAB = 'C5A'", "");
        CenbdtTabla bdtTabla = null;
        for(int i=0; i < listOpe.size(); i++)
        {
            bdtTabla = (CenbdtTabla) listOpe.get(i);
            hmOperation.put(bdtTabla.getCod(), bdtTabla.getDes());
        }
        List listSumin = CenbdtContrataEmpresa.search(conn, "", "");
        CenbdtContrataEmpresa bdtContrata = null;
        for(int i=0; i < listSumin.size(); i++)
        {
            bdtContrata = (CenbdtContrataEmpresa) listSumin.get(i);
            hmSumin.put(new Long(bdtContrata.getCodContrata()), bdtContrata.getEmpDesContrata());
        }
        List listCuentas = CencmbSapCuentas.search(conn, "", "");
        CencmbSapCuentas cmbCuenta = null;
        for(int i=0; i < listCuentas.size(); i++)
        {
            cmbCuenta = (CencmbSapCuentas) listCuentas.get(i);
            hmCuentas.put(cmbCuenta.getCodigoCuenta() , cmbCuenta.getNombreCuenta());
        }        
    }
    
    /**
     * For each SAP note with a non-zero id, completes the note and then posts its euro amount at
     * the month end of its accounting date: plus to the debit account and minus to the credit
     * account. For example, 100 gives +100 and -100, so the two legs sum to zero.
     */
    public static void updateBalanceCF(Connection conn, List listNotes, ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
    {
        CencmbSapApuntes cmbNote = null;
        Log log = Log.getInstance();
        log.trace("Start updateBalanceCF");
        String sRET = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_moved_back", errorBundle);
        for(int i=0; i < listNotes.size(); i++)
        {
            cmbNote = (CencmbSapApuntes) listNotes.get(i);
            if(cmbNote.getNSapApuntes() != 0)
            {
                log.trace("Actualizando saldo apunte " + cmbNote.getNSapApuntes());
            cmbNote = completeNote(conn, cmbNote, sRET);
            updateBalanceAccount(conn, cmbNote.getImporteEur(), cmbNote.getCuentaDebe(), CenCmbDate.lastDay(cmbNote.getFechaContable()), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoDebe(), cmbNote.getSociedad(), errorBundle);
            updateBalanceAccount(conn, cmbNote.getImporteEur() * (-1), cmbNote.getCuentaHaber(), CenCmbDate.lastDay(cmbNote.getFechaContable()), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoHaber(), cmbNote.getSociedad(), errorBundle);
            }
        }
        log.trace("End updateBalanceCF");
    }
    
    /**
     * Same posting as updateBalanceCF, except that a note already in the returned state (possibly
     * set by completeNote itself) posts plus to the credit account and minus to the debit account.
     * This reverses its effect on the balances.
     */
    public static void updateBalanceDialy(Connection conn, List listNotes, ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
    {
        CencmbSapApuntes cmbNote = null;
        Log log = Log.getInstance();
        log.trace("Start updateBalanceDialy"); 
        String sRET = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_moved_back", errorBundle);
        for(int i=0; i < listNotes.size(); i++)
        {
            cmbNote = (CencmbSapApuntes) listNotes.get(i);
            if(cmbNote.getNSapApuntes() != 0)
            {
                log.trace("Actualizando saldo apunte " + cmbNote.getNSapApuntes() + " N_FACTURAS = " + cmbNote.getNFacturas() + " N_FAC_MULTICONC = " + cmbNote.getNFactMulticoncPadre());
                cmbNote = completeNote(conn, cmbNote, sRET);
                if(cmbNote.getCodEstado().equals(sRET)) 
                {
                    updateBalanceAccount(conn, cmbNote.getImporteEur(), cmbNote.getCuentaHaber(), CenCmbDate.lastDay(cmbNote.getFechaContable()), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoHaber(), cmbNote.getSociedad(), errorBundle);
                    updateBalanceAccount(conn, cmbNote.getImporteEur()*(-1), cmbNote.getCuentaDebe(), CenCmbDate.lastDay(cmbNote.getFechaContable()), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoDebe(), cmbNote.getSociedad(), errorBundle);
                }
                else 
                {
                    updateBalanceAccount(conn, cmbNote.getImporteEur(), cmbNote.getCuentaDebe(), CenCmbDate.lastDay(cmbNote.getFechaContable()), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoDebe(), cmbNote.getSociedad(), errorBundle);
                    updateBalanceAccount(conn, cmbNote.getImporteEur() * (-1), cmbNote.getCuentaHaber(), CenCmbDate.lastDay(cmbNote.getFechaContable()), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoHaber(), cmbNote.getSociedad(), errorBundle);
                }
            }
        }
        log.trace("End updateBalanceDialy");
    }

    /**
     * Posts each consumption-ratio amount twice. At the month end of its ratio date (or transit
     * date when the ratio date is null), the debit account gets plus and the credit account minus.
     * At the month end of the following month, the credit account gets plus and the debit account
     * minus. For example, 100 moves both balances in one month and cancels them again in the next.
     */
    public static void updateBalanceCC(Connection conn, List listNotes, ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
    {
        CencmbRatiosSieCcApuntes cmbNote = null;
        Date dateUpdate = null;
        Log log = Log.getInstance();
        String strSociedad = "";
        log.trace("Start updateBalanceCC");
        for(int i=0; i < listNotes.size(); i++)
        {
            cmbNote = (CencmbRatiosSieCcApuntes) listNotes.get(i);
            if(cmbNote.getNRatiosSieCcApuntes() != 0)
            {
                log.trace("Actualizando saldo apunte " + cmbNote.getNRatiosSieCcApuntes());
            // The posting date is taken before completion, because completeNote does not change
            // either date.
            if(cmbNote.isNullFechaRatio()) dateUpdate = cmbNote.getFechaTransitos(); 
            else dateUpdate = cmbNote.getFechaRatio();
            cmbNote = completeNote(conn, cmbNote);
            // The society comes from CenCmbSapUtil.getSociety for the note's central, subtype and
            // operation. If it is null or empty, updateBalanceAccount falls back to the default
            // society constant.
            strSociedad = CenCmbSapUtil.getSociety(cmbNote.getCodCentral(), conn, errorBundle, cmbNote.getCodSubtipoCombustible(), cmbNote.getCodTipoOperacion(), "CON");
            updateBalanceAccount(conn, cmbNote.getImporte(), cmbNote.getCuentaDebe(), CenCmbDate.lastDay(dateUpdate), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoDebe(), strSociedad, errorBundle);
            updateBalanceAccount(conn, cmbNote.getImporte() * (-1), cmbNote.getCuentaHaber(), CenCmbDate.lastDay(dateUpdate), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoHaber(), strSociedad, errorBundle);
            updateBalanceAccount(conn, cmbNote.getImporte(), cmbNote.getCuentaHaber(), CenCmbDate.lastDay(CenCmbDate.calculaFecha(dateUpdate, "MEN", 1)), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoHaber(), strSociedad, errorBundle);
            updateBalanceAccount(conn, cmbNote.getImporte() * (-1), cmbNote.getCuentaDebe(), CenCmbDate.lastDay(CenCmbDate.calculaFecha(dateUpdate, "MEN", 1)), cmbNote.getNUsuario(), cmbNote.getConceptoAgregadoDebe(), strSociedad, errorBundle);
        }
        }
        log.trace("End updateBalanceCC");
    }
   
    /**
     * Adds an amount to the balance row for society, account and date: it inserts a new row whose
     * balance equals the amount, or adds to the first existing row. For example, an existing 250
     * plus an amount of -40 gives 210. The date is expected to be a month end, which is where
     * getPreviusBalance reads balances.
     */
    public static void updateBalanceAccount(Connection conn, double importe, String account, Date date, long idUser, String conceptoAgregado, String strSociedad, ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
    {
    	if((strSociedad == null) || (strSociedad.equals(""))) strSociedad = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_SDG", errorBundle);	
        StringBuffer strWhere = new StringBuffer(200);
        // The date is appended as java.sql.Date text, yyyy-mm-dd, while getPreviusBalance writes
        // the same kind of date with CenCmbDate.getDateString.
        strWhere.append("SOCIEDAD = '").append(escapeLiteral(strSociedad)).append("' AND CODIGO_CUENTA = '").append(escapeLiteral(account)).append("' AND FECHA = TO_DATE('").append(date).append("', 'YYYY/MM/DD')");
        List listSaldos = CencmbSapSaldos.search(conn, strWhere.toString(), "");
        if(listSaldos.isEmpty())
        {
            CencmbSapSaldos cmbSapSaldo = new CencmbSapSaldos();
            cmbSapSaldo.newId(conn);
            cmbSapSaldo.setNUsuario(idUser);
            cmbSapSaldo.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            cmbSapSaldo.setFecha(date);
            cmbSapSaldo.setSaldo(importe);
            cmbSapSaldo.setConceptoAgregado(conceptoAgregado);
            cmbSapSaldo.setCodigoCuenta(account);
            cmbSapSaldo.setSociedad(strSociedad);
            cmbSapSaldo.insert(conn);
        }
        else
        {
            CencmbSapSaldos cmbSapSaldo = (CencmbSapSaldos) listSaldos.get(0);
            cmbSapSaldo.setSaldo(cmbSapSaldo.getSaldo() + importe);
            cmbSapSaldo.update(conn);
        }
    }
    
    /**
     * Code-to-description maps filled once by completeHash for each call and read by the getDesc*
     * helpers: fuel types, subtypes and fuels use Long keys, and operations and accounts use
     * String keys.
     */
    private Map hmTypeFuel = new HashMap();
    private Map hmSubTypeFuel = new HashMap();
    private Map hmFuel = new HashMap();
    private Map hmUnit = new HashMap();
    private Map hmOperation = new HashMap();
    private Map hmSumin = new HashMap();
    /**
     * Values written into slot 12 of each row; completeResult negates rows marked H, and
     * getBalance adds only rows marked D.
     */
    private static String typeConceptD = "D";
    private static String typeConceptH = "H";
    private Map hmCuentas = new HashMap();

}
