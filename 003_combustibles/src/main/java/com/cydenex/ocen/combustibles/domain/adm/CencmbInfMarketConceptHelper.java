package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.bdi.persistence.CenbdtForDet;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.domain.CencmbCalculateConcepts;
import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptosDisp;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresCencor;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Calculates and stores the market information concepts defined by variable formulas, keeps their
 * trigger rows, and propagates recalculation through the concepts they trigger.
 */
public class CencmbInfMarketConceptHelper {

    /**
     * esta función evalua la fórmula de definición del concepto informativo del mercado, y obtiene su correspondiente valor
     * para cada periodo. Si el valor obtenido es distinto al ya existente, lo guarda en la base de datos; y en el caso de que
     * no exista un valor para ese concepto lo crea también.
     * Solo se calcula si el concepto es de tipo de definición variable; se recorren los disparadores del concepto sin repetir
     * fórmula y fecha desde.
     * Parámetros de entrada:
     * 		ccRegistro: CencmbConceptos del concepto sobre el que se va a realizar el cálculo.
     * 		idUsuario: id del usuario que está realizando la inserción en base de datos.
     * 		Connection: conexión con la base de datos a través de usuario adecuado.
     * 		ResourceBundle: error bundle por si se producen mensajes de error.
     * 		dateFin: fecha hasta la que se calcula cuando el disparador no tiene fecha hasta.
     * 		dateIni: fecha por la que se va a comenzar el cálculo.
     */
    public void calcularValores(CencmbConceptos ccRegistro, long idUsuario,
            Connection conn, ResourceBundle errorBundle,
            Date dateFin, Date dateIni) throws Exception {

        Hashtable hsArg = new Hashtable(3);
        double valorCalculado=0;
        int month = 0;
        boolean booSalir=false;
        CencmbCalculateConcepts calculateConceps=new CencmbCalculateConcepts();
        CencmbConceptosDisp conceptoDisp = new CencmbConceptosDisp();
        CencmbConceptosDisp conceptoDisp2 = new CencmbConceptosDisp();
        CencmbConceptos concepto = new CencmbConceptos();
        String strPeriodicidad = ccRegistro.getCodPeriodicidad();
        Log log = Log.getInstance();

        log.trace("INICIO calcularValores");

        String strPeriodAnu = CenCmbShared.getGlobalCteString(conn, "CMB_periodicity_yearly", errorBundle);
        String strPeriodDia = CenCmbShared.getGlobalCteString(conn, "CMB_periodicity_daily", errorBundle);
        String strPeriodMen = CenCmbShared.getGlobalCteString(conn, "CMB_periodicity_monthly", errorBundle);
        String strPeriodSem = CenCmbShared.getGlobalCteString(conn, "CMB_periodicity_weekly", errorBundle);
        String strPeriodSmt = CenCmbShared.getGlobalCteString(conn, "CMB_periodicity_halfyearly", errorBundle);
        String strPeriodTri = CenCmbShared.getGlobalCteString(conn, "CMB_periodicity_quarterly", errorBundle);

        Vector vecDisparadores = new Vector();
        Vector vecDisparadoresSinRepeticion = new Vector();
        boolean booFind=false;

        // The definition type is read from the stored concept, while the formula and periodicity
        // come from ccRegistro.
        concepto = CencmbConceptos.read(conn, ccRegistro.getNConcepto());

        String strwhere = "";
        strwhere = "GLOBAL_CTE = 'CMB_TIPO_DEFINICION_VBLE'";
        strwhere = strwhere + " AND MODULOS = '" + "CMB" + "'";
        Vector vecBdtGlobalCte = CenbdtGlobalCte.search(conn, strwhere, null);
        CenbdtGlobalCte cenbdtGlobalCte = null;
        if (vecBdtGlobalCte.size() > 0){
            cenbdtGlobalCte = (CenbdtGlobalCte)vecBdtGlobalCte.elementAt(0);
            // Values are calculated only when the stored concept's TipoDefinicion equals the
            // trimmed value of the first matching global constant. Otherwise the method does
            // nothing.
            if (cenbdtGlobalCte.getValor().toString().trim().equals(concepto.getTipoDefinicion())){

                log.trace("COD_CONCEPTO_CALC = " + ccRegistro.getNConcepto());

                String strWhere = "COD_CONCEPTO_CALC = " + ccRegistro.getNConcepto();
                vecDisparadores = CencmbConceptosDisp.search(conn, strWhere, null);
                for (int i= 0; i < vecDisparadores.size(); i++){
                    booFind=false;
                    conceptoDisp=(CencmbConceptosDisp)vecDisparadores.get(i);
                    for (int j=0; j < vecDisparadoresSinRepeticion.size(); j++){
                        conceptoDisp2=(CencmbConceptosDisp)vecDisparadoresSinRepeticion.get(j);
                        // Triggers count as duplicates when the formula code matches and
                        // FechaDesde matches, with two nulls counted as equal. The first row found
                        // is kept, so its FechaHasta bounds the loop and the FechaHasta of later
                        // duplicates is ignored.
                        if (conceptoDisp.getCodFormula() == conceptoDisp2.getCodFormula()
                                && (conceptoDisp.getFechaDesde() == null ? conceptoDisp2.getFechaDesde() == null
                                        : conceptoDisp.getFechaDesde().equals(conceptoDisp2.getFechaDesde()))) {
                            booFind=true;
                        }
                    }

                    if (!booFind) {
                        vecDisparadoresSinRepeticion.add(conceptoDisp);
                    }
                }

                hsArg.put("N_CONCEPTO", Long.toString(ccRegistro.getNConcepto()));
                // A fixed wide window is passed to the formula; the date being calculated goes in
                // fec_concepto.
                hsArg.put("fec_ini", "1900-01-01");
                hsArg.put("fec_fin", "2900-01-01");
                long nUnidadSumin=0;
                // The first unit with state CUR is used. When there is none, 0 is passed.
                Vector vecUnidadSumin= CencmbUnidadSumin.search(conn, "COD_ESTADO = 'CUR'", null);
                if(vecUnidadSumin.size()>0){
                    nUnidadSumin = ((CencmbUnidadSumin)vecUnidadSumin.get(0)).getNUnidadSumin();
                }
                String strNUnidadSumin=Long.toString(nUnidadSumin);

                hsArg.put("n_unidad_sumin", strNUnidadSumin);

                for (int i=0; i<vecDisparadoresSinRepeticion.size();i++){

                    conceptoDisp = (CencmbConceptosDisp)vecDisparadoresSinRepeticion.get(i);

                    Date dateContador = new Date (dateIni.getTime());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateContador.getTime());

                    // Daily periodicity has no alignment branch, so it starts exactly at dateIni.
                    if (strPeriodicidad.equals(strPeriodAnu)) {
                        // The yearly periodicity snaps the first period date to 1 January of the
                        // start year.
                        calendar.set(Calendar.MONTH, 0);
                        calendar.set(Calendar.DATE, 1);
                        if (calendar.before(dateIni)) calendar.add(Calendar.YEAR, 1);

                    } else if (strPeriodicidad.equals(strPeriodMen)) {
                        // The month is advanced before the day is set, so a start of 15 March
                        // gives a first period date of 1 April.
                        calendar.add(Calendar.MONTH, 1);
                        calendar.set(Calendar.DATE, 1);
                        if (calendar.before(dateIni)) calendar.add(Calendar.MONTH, 1);

                    } else if (strPeriodicidad.equals(strPeriodSem)) {
                        // DAY_OF_WEEK is 1 for Sunday, so this moves back to the Sunday of the
                        // same week. A Wednesday (4) moves back 3 days.
                        calendar.add(Calendar.DATE, 1-calendar.get(Calendar.DAY_OF_WEEK));
                        if (calendar.before(dateIni)) calendar.add(Calendar.DATE, 7);

                    } else if (strPeriodicidad.equals(strPeriodSmt)) {
                        // Integer division happens before the Double wrap, so month indexes 0..5
                        // map to 0 and 6..11 map to 6. For example, August (index 7) gives 6,
                        // which starts the period on 1 July.
                        month = (6*(new Double(calendar.get(Calendar.MONTH)/6).intValue()));
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, 1);
                        if (calendar.before(dateIni)) calendar.add(Calendar.MONTH, 6);

                    } else if (strPeriodicidad.equals(strPeriodTri)) {
                        // Snaps to the first month of the quarter. May (index 4) gives 3, so 1
                        // April; August (index 7) gives 6, so 1 July.
                        month = (3*(new Double(calendar.get(Calendar.MONTH)/3).intValue()));
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, 1);
                        if (calendar.before(dateIni)) calendar.add(Calendar.MONTH, 3);
                    }

                    dateContador.setTime(calendar.getTimeInMillis());

                    booSalir = false;
                    while (!booSalir){

                        // The exit flag is decided before the evaluation, so the first period date
                        // on or after the limit is still evaluated and stored before the loop
                        // ends. The limit is the trigger's FechaHasta, or dateFin when the trigger
                        // has none.
                        if (conceptoDisp.isNullFechaHasta() && dateContador.before(dateFin)){
                            booSalir = false;
                        } else if (!conceptoDisp.isNullFechaHasta() && dateContador.before(conceptoDisp.getFechaHasta())){
                            booSalir = false;
                        } else{
                            booSalir = true;
                        }

                        hsArg.put("fec_concepto", dateContador.toString());

                        // Every trigger reruns the concept's own definition formula, not the
                        // trigger's formula. The trigger only decides where the run stops, so
                        // several distinct triggers recalculate the same dates.
                        valorCalculado =  calculateConceps.evalue(ccRegistro.getCodFormulaDefinicion(),hsArg,conn,errorBundle);

                        log.trace("Formula = " + ccRegistro.getCodFormulaDefinicion() + " - Valor Calculado = " + valorCalculado);

                        this.insertarValoresInfMercado(ccRegistro, idUsuario,
                                conn, errorBundle,
                                dateContador, valorCalculado);

                        if (strPeriodicidad.equals(strPeriodAnu)) calendar.add(Calendar.YEAR, 1);
                        else if (strPeriodicidad.equals(strPeriodDia)) calendar.add(Calendar.DATE, 1);
                        else if (strPeriodicidad.equals(strPeriodMen)) calendar.add(Calendar.MONTH, 1);
                        else if (strPeriodicidad.equals(strPeriodSem)) calendar.add(Calendar.DATE, 7);
                        else if (strPeriodicidad.equals(strPeriodSmt)) calendar.add(Calendar.MONTH, 6);
                        else if (strPeriodicidad.equals(strPeriodTri)) calendar.add(Calendar.MONTH, 3);

                        dateContador.setTime(calendar.getTimeInMillis());
                    }
                }
            }
        }

        log.trace("FIN calcularValores");
    }

    /**
     * esta función inserta o modifica en la base de datos el valor del concepto informativo de mercado que entra al método.
     * Parámetros de entrada:
     * 		ccRegistro: CencmbConceptos del concepto sobre el que se va a realizar el cálculo.
     * 		idUsuario: id del usuario que está realizando la inserción en base de datos.
     *    	Connection: conexión con la base de datos a través de usuario adecuado.
     * 		ResourceBundle: error bundle por si se producen mensajes de error.
     * 		fecha: fecha del valor del concepto.
     * 		valor: valor obtenido a través de la evaluación de la fórmula
     */
    public void insertarValoresInfMercado(CencmbConceptos ccRegistro,
            long idUsuario, Connection conn, ResourceBundle errorBundle,
            Date fecha, double valor) throws SQLException, GcgcCorruptedRegisterException {

        Vector vecValores=null;
        Vector vecValoresCencor=null;
        Date dateFechaHoy = new Date(new java.util.Date().getTime());
        String dateString = CenCmbDate.getDateString(fecha);
        CencmbConcMercValores valorConcepto = new CencmbConcMercValores();
        CencmbMercValoresHist valorHistoricoConcepto = new CencmbMercValoresHist();
        CencmbMercValoresCencor valorEnvioCencor = new CencmbMercValoresCencor();
        Log log = Log.getInstance();

        log.trace("INICIO insertarValoresInfMercado");

        // The date string must be in yyyy-mm-dd form to match the TO_DATE mask.
        String strWhere = "N_CONCEPTO = " + ccRegistro.getNConcepto() + " AND FEC_CONCEPTO=TO_DATE('" + dateString + "','YYYY-MM-DD')";
        vecValores = CencmbConcMercValores.search(conn, strWhere, null);
        ComparatorDouble comp = new ComparatorDouble(12);
        // A result equal to zero, within the comparator's tolerance, removes the stored value
        // instead of storing zero. If no value exists, nothing is written.
        if (comp.equal(valor, 0)){

            log.trace("Valor calculado en la fórmula 0.o para N_CONCEPTO=" + ccRegistro.getNConcepto());

            if (vecValores.size() > 0){
                valorConcepto = (CencmbConcMercValores)vecValores.get(0);
                valorConcepto.delete(conn);
                valorHistoricoConcepto.newId(conn);
                valorHistoricoConcepto.setNUsuario(idUsuario);
                valorHistoricoConcepto.setOptimistLock(1L);
                valorHistoricoConcepto.setFecHorAct(dateFechaHoy);
                valorHistoricoConcepto.setNConcMercValores(valorConcepto.getNConcMercValores());
                valorHistoricoConcepto.setFecConcepto(valorConcepto.getFecConcepto());
                valorHistoricoConcepto.setCodCaracterInfo("PRO");
                valorHistoricoConcepto.setNConcepto(ccRegistro.getNConcepto());
                valorHistoricoConcepto.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
                valorHistoricoConcepto.setNullValor();
                // The history row records the removal with a null value and points to the id of
                // the deleted row.
                valorHistoricoConcepto.insert(conn);

                if (ccRegistro.getSendCencor()){

                    vecValoresCencor = CencmbMercValoresCencor.search(conn, strWhere, null);
                    if (vecValoresCencor.size() > 0){
                        valorEnvioCencor = (CencmbMercValoresCencor)vecValoresCencor.get(0);
                        // The outgoing row is nulled rather than deleted, so the removal is still
                        // sent.
                        valorEnvioCencor.setNullValor();
                        valorEnvioCencor.setFecHorAct(dateFechaHoy);
                        valorEnvioCencor.update(conn);
                    } else {
                        valorEnvioCencor.newId(conn);
                        valorEnvioCencor.setFecConcepto(fecha);
                        valorEnvioCencor.setFecHorAct(dateFechaHoy);
                        valorEnvioCencor.setNConcepto(ccRegistro.getNConcepto());
                        valorEnvioCencor.setNUsuario(idUsuario);
                        valorEnvioCencor.setOptimistLock(1L);
                        valorEnvioCencor.setNullValor();
                        valorEnvioCencor.insert(conn);
                    }
                }
            }
        } else {
            log.trace("Valor calculado en la fórmula = " + valor + "  para N_CONCEPTO=" + ccRegistro.getNConcepto());

            if (vecValores.size() > 0){

                valorConcepto = (CencmbConcMercValores)vecValores.get(0);
                double valorAntiguo = valorConcepto.getValor();
                // When the value is unchanged within tolerance, nothing is written: no update, no
                // history row and no outgoing row.
                if (!comp.equal(valorAntiguo, valor)){
                    valorConcepto.setFecHorAct(dateFechaHoy);
                    valorConcepto.setValor(valor);
                    valorConcepto.update(conn);

                    valorHistoricoConcepto.newId(conn);
                    valorHistoricoConcepto.setNUsuario(idUsuario);
                    valorHistoricoConcepto.setOptimistLock(1L);
                    valorHistoricoConcepto.setFecHorAct(dateFechaHoy);
                    valorHistoricoConcepto.setNConcMercValores(valorConcepto.getNConcMercValores());
                    valorHistoricoConcepto.setFecConcepto(valorConcepto.getFecConcepto());
                    valorHistoricoConcepto.setCodCaracterInfo("PRO");
                    valorHistoricoConcepto.setNConcepto(ccRegistro.getNConcepto());
                    valorHistoricoConcepto.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
                    valorHistoricoConcepto.setValor(valor);
                    valorHistoricoConcepto.insert(conn);


                    // The outgoing table is searched with the same filter, so it must share the
                    // N_CONCEPTO and FEC_CONCEPTO columns.
                    vecValoresCencor = CencmbMercValoresCencor.search(conn, strWhere, null);
                    if (ccRegistro.getSendCencor()){

                        if (vecValoresCencor.size() > 0){
                            valorEnvioCencor = (CencmbMercValoresCencor)vecValoresCencor.get(0);
                            valorEnvioCencor.setValor(valor);
                            valorEnvioCencor.setFecHorAct(dateFechaHoy);
                            valorEnvioCencor.update(conn);
                        } else {
                            valorEnvioCencor.newId(conn);
                            valorEnvioCencor.setFecConcepto(fecha);
                            valorEnvioCencor.setFecHorAct(dateFechaHoy);
                            valorEnvioCencor.setNConcepto(ccRegistro.getNConcepto());
                            valorEnvioCencor.setNUsuario(idUsuario);
                            valorEnvioCencor.setOptimistLock(1L);
                            valorEnvioCencor.setValor(valor);
                            valorEnvioCencor.insert(conn);
                        }
                    }
                }
            } else {

                // There is no stored value for this date, so a new value row, its history row and,
                // if requested, an outgoing row are inserted. The outgoing row is inserted without
                // first checking whether one exists.
                valorConcepto.newId(conn);
                valorConcepto.setNUsuario(idUsuario);
                valorConcepto.setFecHorAct(dateFechaHoy);
                valorConcepto.setOptimistLock(1L);
                valorConcepto.setNConcepto(ccRegistro.getNConcepto());
                valorConcepto.setFecConcepto(fecha);
                valorConcepto.setCodCaracterInfo("PRO");
                valorConcepto.setValor(valor);
                valorConcepto.insert(conn);

                valorHistoricoConcepto.newId(conn);
                valorHistoricoConcepto.setNUsuario(idUsuario);
                valorHistoricoConcepto.setOptimistLock(1L);
                valorHistoricoConcepto.setFecHorAct(dateFechaHoy);
                valorHistoricoConcepto.setNConcMercValores(valorConcepto.getNConcMercValores());
                valorHistoricoConcepto.setFecConcepto(valorConcepto.getFecConcepto());
                valorHistoricoConcepto.setCodCaracterInfo("PRO");
                valorHistoricoConcepto.setNConcepto(ccRegistro.getNConcepto());
                valorHistoricoConcepto.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
                valorHistoricoConcepto.setValor(valor);
                valorHistoricoConcepto.insert(conn);

                if (ccRegistro.getSendCencor()){

                    valorEnvioCencor.newId(conn);
                    valorEnvioCencor.setFecConcepto(fecha);
                    valorEnvioCencor.setFecHorAct(dateFechaHoy);
                    valorEnvioCencor.setNConcepto(ccRegistro.getNConcepto());
                    valorEnvioCencor.setNUsuario(idUsuario);
                    valorEnvioCencor.setOptimistLock(1L);
                    valorEnvioCencor.setValor(valor);
                    valorEnvioCencor.insert(conn);
                }
            }
        }

        log.trace("FIN insertarValoresInfMercado");
    }

    /**
     * esta función inserta en la base de datos los disparadores que pasan a la fórmula de definición del concepto informativo
     * del mercado.
     * Parámetrs de entrada:
     * 		ccRegistro: CencmbConceptos del concepto sobre el que se va a realizar el cálculo.
     * 		idUsuario: id del usuario que está realizando la inserción en base de datos.
     * 		Connection: conexión con la base de datos a través de usuario adecuado.
     * 		ResourceBundle: error bundle por si se producen mensajes de error.
     * Parámetro de salida: Vector con los disparadores que pasan a la fórmula de definición.
     */
    public Vector insertarDisparadores(CencmbConceptos ccRegistro, long idUsuario,
            Connection conn, ResourceBundle errorBundle)
            throws SQLException, MissingResourceException, BusinessRuleException {

        CenbdtForDet cenbdtForDet = new CenbdtForDet();
        Vector lstForDet = null;

        Date dateFechaHoy = new Date(new java.util.Date().getTime());

        // Seleccionar los sub elementos de la fórmula de definición del concepto
        // cuyo tipo de elemento tenga como vista CENCMB_CONCEPTOS
        String whereFor =
           "COD_FOR = "+ccRegistro.getCodFormulaDefinicion()+
           " AND cod_sub_elem IN ( "+
           "SELECT cod_sub_elem FROM cenbdt_for_sub_elem sub_elem, cenbdt_for_elem elem, cenbdt_for_tipo_elem tipo_elem " +
           "WHERE COD_SUB_ELEM IN ( " +
           "SELECT COD_SUB_ELEM "+
           "FROM CENBDT_FOR_DET "+
           "WHERE COD_FOR = "+ccRegistro.getCodFormulaDefinicion()+
           " AND COD_SUB_ELEM_PADRE IS NOT NULL"+
           ") "+
           "AND sub_elem.cod_elem=elem.cod_elem "+
           "AND elem.cod_tipo_elem = tipo_elem.cod_tipo_elem "+
           "AND tipo_elem.EXT_VISTA='"+"CENCMB_CONCEPTOS"+"')";

        lstForDet =
            CenbdtForDet.search(conn,
                                whereFor,
                                "COD_FOR, ORDEN");

        if (lstForDet.size() > 0){
            for (int i=0; i < lstForDet.size(); i++){
                cenbdtForDet = (CenbdtForDet)lstForDet.get(i);

                String strWhere = "COD_CONCEPTO_DISP = " + cenbdtForDet.getNewCodSubElem();
                strWhere += " AND COD_CONCEPTO_CALC = " + ccRegistro.getNConcepto();
                strWhere +=  " AND COD_FORMULA = " + ccRegistro.getCodFormulaDefinicion();
                // java.sql.Date.toString gives yyyy-mm-dd, which matches the TO_DATE mask. The
                // lookup matches a trigger already created today for the same sub-element and
                // formula.
                strWhere += " AND FECHA_DESDE = TO_DATE('" + dateFechaHoy.toString() + "','YYYY-MM-DD')";
                Vector conceptosDispFind = CencmbConceptosDisp.search(conn, strWhere, null);

                // Skipping existing rows keeps repeated calls on the same day from creating
                // duplicate triggers.
                if (conceptosDispFind.size() == 0){

                    CencmbConceptosDisp conceptosDisp = new CencmbConceptosDisp();
                    conceptosDisp.newId(conn);
                    conceptosDisp.setCodConceptoCalc(ccRegistro.getNConcepto());
                    conceptosDisp.setCodConceptoDisp(new Long(cenbdtForDet.getNewCodSubElem()));
                    conceptosDisp.setCodFormula(ccRegistro.getCodFormulaDefinicion());
                    // FechaDesde is stored without a time so that later date comparisons work on
                    // whole days.
                    conceptosDisp.setFechaDesde(SQLLanguageHelper.simpleDateWithoutTime(dateFechaHoy));
                    conceptosDisp.setCodUsuarioAct(idUsuario);
                    conceptosDisp.setFecHorAct(dateFechaHoy);
                    conceptosDisp.setOptimistLock(1L);
                    conceptosDisp.insert(conn);
                }
            }
        }
        // Returns every matching formula detail, including those whose trigger already existed.
        return lstForDet;
    }

    /**
     * esta función borra los disparadores de la base de datos (si los hubiera) que pasan a la fórmula de definición del concepto
     * informativo del mercado.
     * Parámetrs de entrada:
     * 		ccRegistro: CencmbConceptos del concepto sobre el que se va a realizar el cálculo.
     * 		Connection: conexión con la base de datos a través de usuario adecuado.
     */
    public void borrarDisparadores(CencmbConceptos ccRegistro, Connection conn)
            throws SQLException, GcgcCorruptedRegisterException {

        CencmbConceptosDisp disparadorDelete = new CencmbConceptosDisp();
        // Every trigger of the concept is deleted, whatever its dates.
        String strWhere = "COD_CONCEPTO_CALC = " + ccRegistro.getNConcepto();
        Vector conceptosDisp = CencmbConceptosDisp.search(conn, strWhere, null);
        if (conceptosDisp.size()>0){
            for (int i= 0; i<conceptosDisp.size(); i++){
                disparadorDelete = (CencmbConceptosDisp)conceptosDisp.get(i);
                disparadorDelete.delete(conn);
            }
        }
    }

    /**
     * esta función actualiza los disparadores del concepto: a los disparadores abiertos (sin fecha hasta) se les pone como fecha
     * hasta el día anterior, o se borran si su fecha desde es posterior a ese día; después se insertan los nuevos disparadores.
     * Parámetrs de entrada:
     * 		ccRegistro: CencmbConceptos del concepto sobre el que se va a realizar el cálculo.
     * 		idUsuario: id del usuario que está realizando la inserción en base de datos.
     * 		Connection: conexión con la base de datos a través de usuario adecuado.
     * 		ResourceBundle: error bundle por si se producen mensajes de error.
     */
    public void actualizarDisparadores(CencmbConceptos ccRegistro, long idUsuario,
            Connection conn, ResourceBundle errorBundle)
            throws SQLException, GcgcCorruptedRegisterException,
            MissingResourceException, BusinessRuleException {

        Date dateFechaHoy = new Date(new java.util.Date().getTime());
        // The cutoff is moved back one day, so that closed triggers end before the new ones begin.
        dateFechaHoy = CenCmbDate.calculaFecha(dateFechaHoy, "DIA",-1);

        CencmbConceptosDisp disparadorUpdate = new CencmbConceptosDisp();
        String strWhere = "COD_CONCEPTO_CALC = " + ccRegistro.getNConcepto();
        // Only open triggers are touched; closed ones keep their history.
        strWhere += " AND FECHA_HASTA IS NULL";
        Vector conceptosDisp = CencmbConceptosDisp.search(conn, strWhere, null);

        if (conceptosDisp.size() > 0){
            for (int i= 0; i<conceptosDisp.size(); i++){
                disparadorUpdate = (CencmbConceptosDisp)conceptosDisp.get(i);
                // An open trigger that starts after the cutoff day is deleted rather than closed,
                // so that no trigger ends before it starts. Re-running on the same day therefore
                // replaces that day's triggers.
                if (dateFechaHoy.before(disparadorUpdate.getFechaDesde())){
                    disparadorUpdate.delete(conn);
                } else {
                    disparadorUpdate.setFechaHasta(dateFechaHoy);
                    disparadorUpdate.update(conn);
                }
            }
        }

        // Open triggers must be closed or removed first. Otherwise the newly inserted triggers,
        // dated today, would be open as well and would be deleted by the loop above.
        this.insertarDisparadores(ccRegistro, idUsuario, conn, errorBundle);
    }

    /**
     * esta función recalcula los valores de los conceptos informativos del mercado que son disparados por los conceptos
     * modificados, y de forma recursiva los de los conceptos que estos disparan.
     * Parámetrs de entrada:
     *     Connection: conexión con la base de datos a través de usuario adecuado.
     *     user: usuario que realiza el recálculo.
     * 		ResourceBundle: error bundle por si se producen mensajes de error.
     * 		conceptosModificados: conceptos (con su fecha) por los que se comienza a calcular los conceptos disparados.
     * 		conceptosCalculados: Vector con los conceptos que ya han sido calculados previamente y que no hay que volver a calcular.
     */
    public void recalculoValores(Connection conn, User user, ResourceBundle errorBundle,
            Vector conceptosModificados, Vector conceptosCalculados) throws Exception {

        CencmbConceptos conceptoCalculado = new CencmbConceptos();
        Vector conceptosModificados2 = new Vector();
        CencmbConceptosDisp conceptosDisp = new CencmbConceptosDisp();
        CencmbConceptos concepto = new CencmbConceptos();
        // dateFin is not reset between modified concepts. It keeps the latest FecConcepto seen so
        // far in this call, so a concept with no stored values reuses the previous concept's end
        // date, or 1900-01-01 for the first one.
        Date dateFin = Date.valueOf("1900-01-01");
        Date dateContador = null;
        List listConcepto = new ArrayList();
        List listConceptoAux = new ArrayList();
        Date dateConcepto = null;
        String strWhere = "";

        // Each entry is a List holding the CencmbConceptos at index 0 and the start Date at index
        // 1.
        for (int intConceptos = 0; intConceptos < conceptosModificados.size(); intConceptos++){
            listConcepto = new ArrayList();
            listConcepto = (List)conceptosModificados.get(intConceptos);
            concepto = (CencmbConceptos)listConcepto.get(0);
            dateConcepto = (Date)listConcepto.get(1);
            long idConcepto = concepto.getNConcepto();

            // Disparadores en los que interviene el concepto modificado
            strWhere = "COD_CONCEPTO_DISP = " + idConcepto;
            // The search does not filter by trigger dates, so closed triggers also cause
            // recalculation.
            Vector vecDisparadores = CencmbConceptosDisp.search(conn, strWhere, null);

            if (vecDisparadores.size() > 0){

                // Obtención de valores del concepto que se ha modificado
                // ------------------------------------------------------
                strWhere = "N_CONCEPTO = " + idConcepto;
                Vector vecValoresConceptosModificados = CencmbConcMercValores.search(conn, strWhere, null);

                // Obtención de la fecha fin para el cálculo
                // -----------------------------------------
                for (int intValores = 0; intValores < vecValoresConceptosModificados.size(); intValores++){
                    dateContador = ((CencmbConcMercValores)vecValoresConceptosModificados.get(intValores)).getFecConcepto();
                    if (dateContador.after(dateFin)) dateFin = dateContador;
                }

                for (int intDisparadores = 0; intDisparadores < vecDisparadores.size(); intDisparadores++){

                    conceptosDisp = (CencmbConceptosDisp)vecDisparadores.get(intDisparadores);
                    conceptoCalculado = CencmbConceptos.read(conn, conceptosDisp.getCodConceptoCalc());

                    listConcepto = new ArrayList();
                    listConcepto.add(conceptoCalculado);
                    listConcepto.add(dateConcepto);

                    boolean estaElConcepto = false;
                    for (int j = 0; j < conceptosCalculados.size(); j++){
                        CencmbConceptos conceptoAux = new CencmbConceptos();
                        listConceptoAux = (List)conceptosCalculados.get(j);
                        conceptoAux = (CencmbConceptos) listConceptoAux.get(0);

                        if (conceptoCalculado.getNConcepto() == conceptoAux.getNConcepto()) estaElConcepto = true;
                    }

                    // A concept already present in conceptosCalculados is skipped. This stops
                    // cycles in the trigger graph and means a concept is calculated at most once
                    // per call chain, even when several triggers point to it.
                    if (!estaElConcepto){

                        this.calcularValores(conceptoCalculado, user.getId(),
                                conn, errorBundle, dateFin, dateConcepto);

                        conceptosModificados2.add(listConcepto);
                        // The same list object goes into both vectors. The caller's
                        // conceptosCalculados grows with every concept calculated here.
                        conceptosCalculados.add(listConcepto);
                    }
                }
            }
        }
        // The next round starts from the concepts just calculated, passing the original start date
        // down. Recursion ends when a round calculates nothing new.
        if (conceptosModificados2.size() > 0){
            this.recalculoValores(conn, user, errorBundle, conceptosModificados2, conceptosCalculados);
        }
    }
}
