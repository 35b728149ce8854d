/*
 * Decides the status of a fuel delivery or a delivery lot by comparing quality analysis results
 * with contract limit sets, then applies the resulting state changes. deliveryStatusUpdate handles
 * one delivery and LotStatusUpdate handles one lot. Each loads results into a Hashtable keyed by
 * Long parameter code, tests "RS" limit sets through setRescissionCicleProcess, and then tests
 * "RE" sets through the reject checks; LotStatusUpdate also counts rejected deliveries. A state
 * change goes through updateStatusDelivery or updateStatusLot and is followed by a
 * CenCmbSaveHistoric record, plus an existence recalculation for deliveries. All database work
 * shares the Connection in attConn.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Each instance is bound to one Connection and one delivery key pair (attNEntregas,
 * attCodVersion). lotStatusUpdate and rejectCicleStep2 read those fields, so they must name the
 * delivery being processed before those calls.
 */
public class CenCmbCommonStatusDeliveryProcess {

    /**
     * Bundle key, looked up as the string "4". Its text becomes the message of the Exception
     * thrown when a read by primary key returns null.
     */
    private static final long ERR_REGISTER_NOT_FOUND_IN_DATABASE = 4;
    /**
     * Bundle key, looked up as the string "9". Used when a history motive or a limit set's
     * calculation type comes back null or empty.
     */
    private static final long ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL = 9;



    /**
     * Delivery number. Together with attCodVersion it forms the key that deliveryStatusUpdate
     * reads, and it is also what rejectCicleStep2 passes to the quality process.
     */
    private long attNEntregas;
    private long attCodVersion;
    /**
     * Quality sample key. It is set only by the sample constructor or its setter, and
     * lotStatusUpdate reads it to find the delivery; the delivery constructor leaves it at 0.
     */
    private long attNCalidadMuestras;
    /**
     * User number stamped on every status update and history record written by this class.
     */
    private long attNUser;
    /**
     * With attCountry, forms the Locale that each entry point uses to load the error bundle, so
     * both must be set before any lookup can fail with a message.
     */
    private String attLanguage;
    private String attCountry;
    /**
     * Used by every read, search and update in this class. It is never opened, committed or closed
     * here, so transaction handling belongs to the caller.
     */
    private Connection attConn;
    
    // Resource bundle
    private static final String strBundle = "com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle";


    /**
     * Builds a processor for a known delivery key without touching the database, so a missing
     * delivery surfaces only when deliveryStatusUpdate reads it.
     */
    public CenCmbCommonStatusDeliveryProcess(Connection conn, long nEntregas, long codVersion, String language, String country, long nUser) {
        this.attNEntregas = nEntregas;
        this.attCodVersion = codVersion;
        this.attLanguage = language;
        this.attCountry = country;
        this.attNUser = nUser;
        this.attConn = conn;
    }

    /**
     * Builds a processor from a quality sample. The sample is read at once and its delivery number
     * and version are copied into attNEntregas and attCodVersion; if the sample does not exist, it
     * throws with the bundle text for key 4.
     */
    public CenCmbCommonStatusDeliveryProcess(Connection conn, long nCalidadMuestras, String language, String country, long nUser) throws Exception {
        
        this.attNCalidadMuestras = nCalidadMuestras;
        this.attLanguage = language;
        this.attCountry = country;
        this.attNUser = nUser;
        this.attConn = conn;

        // Declaraciones locales
        ResourceBundle errorBundle = null;
        // Obtención del Resource Bundle
        errorBundle = ResourceBundle.getBundle(strBundle, new Locale(language, country));

        // Declaraciones locales
        CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();

        // Must come after attConn is assigned, because the read goes through that connection.
        cmbCalidadMuestras = getCalidadMuestraByKey(nCalidadMuestras, errorBundle);

        this.attNEntregas = cmbCalidadMuestras.getNEntregas();
        this.attCodVersion = cmbCalidadMuestras.getCodVersion();

    }

    public void setAttCountry(String value) {
        this.attCountry = value;
    }

    public String getAttCountry() {
        return this.attCountry;
    }

    public void setAttLanguage(String value) {
        this.attLanguage = value;
    }

    public String getAttLanguage() {
        return this.attLanguage;
    }

    public void setAttNUser(long value) {
        this.attNUser = value;
    }

    public long getAttNUser() {
        return this.attNUser;
    }

    public void setAttNCalidadMuestras(long value) {
        this.attNCalidadMuestras = value;
    }

    public long getAttNCalidadMuestras() {
        return this.attNCalidadMuestras;
    }

    /**
     * Changing the key pair redirects later calls such as deliveryStatusUpdate and
     * rejectCicleStep2. lotStatusUpdate overwrites both values from the sample.
     */
    public void setAttNEntregas(long value) {
        this.attNEntregas = value;
    }

    public long getAttNEntregas() {
        return this.attNEntregas;
    }

    public void setAttCodVersion(long value) {
        this.attCodVersion = value;
    }

    public long getAttCodVersion() {
        return this.attCodVersion;
    }




    /**
     * Gets the Calidad Muestras that corresponds with key value.
     * @throws Exception when the register is not found
     */
    public CencmbCalidadMuestras getCalidadMuestraByKey(long nCalidadMuestras, ResourceBundle errorBundle) throws Exception {

        CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();

        // read yields null when no row matches. The check below turns that into an Exception
        // carrying the bundle text for key 4, so callers never receive null.
        cmbCalidadMuestras = CencmbCalidadMuestras.read(this.attConn, nCalidadMuestras);

        if (cmbCalidadMuestras == null) {
            throw new Exception(errorBundle.getString(String.valueOf(ERR_REGISTER_NOT_FOUND_IN_DATABASE)));
        }

        return cmbCalidadMuestras;
    }

    /**
     * Gets the Entregas that corresponds with key values.
     * @throws Exception when the register is not found
     */
    public CencmbEntregas getEntregaByKeys(long nEntregas, long codVersion, ResourceBundle errorBundle) throws Exception {

        CencmbEntregas cmbEntregas = new CencmbEntregas();

        cmbEntregas = CencmbEntregas.read(this.attConn, nEntregas, codVersion);

        // Same not-found rule as getCalidadMuestraByKey. hasDeliveryLote and deliveryStatusUpdate
        // rely on this exception instead of checking for null.
        if (cmbEntregas == null) {
            throw new Exception(errorBundle.getString(String.valueOf(ERR_REGISTER_NOT_FOUND_IN_DATABASE)));
        }

        return cmbEntregas;
    }



    /**
     * Gets the Contratos Combustibles that corresponds with key value.
     * @param nContratosComb  the value of key field
     * @param errorBundle the resource bundle to transform error codes to messages
     * @return CencmbContratosComb the Contratos Combustibles that corresponds with key value.
     * @see CencmbContratosComb
     * @throws Exception when any error occurred
     */
    public CencmbContratosComb getContratosCombByKey(long nContratosComb, ResourceBundle errorBundle) throws Exception {

        CencmbContratosComb cmbContratosComb = new CencmbContratosComb();
        cmbContratosComb = CencmbContratosComb.read(this.attConn, nContratosComb);

        // Used by numMaxRecDeliveries. LotStatusUpdate reads the contract directly through
        // CencmbContratosComb.read instead.
        if (cmbContratosComb == null){
            throw new Exception(errorBundle.getString(String.valueOf(ERR_REGISTER_NOT_FOUND_IN_DATABASE)));
        }

        return cmbContratosComb;
    }

    /**
     * Gets the Lote Entregas that corresponds with key value.
     * @param nEntregasLote  the value of Lote Entregas first key field
     * @param codVersion  the value of Lote Entregas second key field
     * @param errorBundle the resource bundle to transform error codes to messages
     * @return CencmbEntregasLotes the Lote Entregas that corresponds with key value.
     * @see CencmbEntregasLotes
     * @throws Exception when any error occurred
     */
    public CencmbEntregasLotes getEntregaLotesByKeys(long nEntregasLote, long codVersion, ResourceBundle errorBundle) throws Exception {

        CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
        cmbEntregasLotes = CencmbEntregasLotes.read(this.attConn, nEntregasLote, codVersion);

        // The lot row must exist for the key and version together; otherwise it throws with key 4,
        // like the other key lookups.
        if (cmbEntregasLotes == null){
            throw new Exception(errorBundle.getString(String.valueOf(ERR_REGISTER_NOT_FOUND_IN_DATABASE)));
        }

        return cmbEntregasLotes;
    }

    /**
     * Gets the unidad sumin that corresponds with the key value.
     * @param nUnidadSumin the value of unidad sumin key field
     * @param errorBundle the resource bundle to transform error codes to messages
     * @return the Unidad Sumin that corresponds with key value
     * @see CencmbUnidadSumin
     * @throws Exception when any error occurred
     */
    public CencmbUnidadSumin getUnidadSuminByKey(long nUnidadSumin, ResourceBundle errorBundle) throws Exception {

        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(this.attConn, nUnidadSumin);
        // Throws with key 4 when the supply unit is missing. That stops deliveryStatusUpdate and
        // LotStatusUpdate before any limit is checked.
        if (cmbUnidadSumin == null){
            throw new Exception(errorBundle.getString(String.valueOf(ERR_REGISTER_NOT_FOUND_IN_DATABASE)));
        }

        return cmbUnidadSumin;
    }

    /**
     * Gets the Calidad Resultados que cumplan el filtro.
     * @param strWhere
     * @param strOrderBy
     * @return Vector
     */
    public Vector getCalidadResultadoByCondition(String strWhere, String strOrderBy) throws SQLException {

	    // strWhere and strOrderBy are passed through as SQL fragments that callers build by
	    // concatenating numeric keys. getCalidadResultadosByCondition turns the returned rows into
	    // a map.
	    return (CencmbCalidadResultados.search(this.attConn,strWhere, strOrderBy));
    }

    /**
     * Gets the Entregas que cumplan el filtro.
     */
    public Vector getEntregasByCondition(String strWhere, String strOrderBy) throws SQLException {

        // Used with N_ENTREGAS_LOTE filters to walk the deliveries of a lot.
        return (CencmbEntregas.search(this.attConn, strWhere, strOrderBy));
    }

    /**
     * Gets the Cont Calidad that cumplan el filtro.
     * @param strWhere   the where condition that should be satisfied
     * @param strOrderBy the order by conditions
     * @return Vector the Cont Calidad that cumplan el filtro.
     * @see CencmbContCalidad
     * @throws SQLException when any error ocurred
     */
    public Vector getContCalidadByCondition(String strWhere, String strOrderBy) throws SQLException {

        return (CencmbContCalidad.search(this.attConn, strWhere, strOrderBy));
    }

    /**
     * Cuenta las entregas del lote en los estados indicados cuyo motivo en el histórico
     * existe y es distinto de strMotivo.
     */
    public long getNumDeliveriesWithStatus (long nEntregasLote, String strStatus, String strMotivo, ResourceBundle errorBundle)
                                            throws SQLException{
        // Declaraciones locales
	    String strWhere = null;
	    String strOrderBy = null;
		
    	CencmbEntregas cmbEntregas = new CencmbEntregas();
		
    	// Lote de entregas
		strWhere = " N_ENTREGAS_LOTE = " + nEntregasLote + " AND COD_ESTADO IN " + strStatus;
	    // strStatus is appended after IN, so it must already be a parenthesised SQL list such as
	    // "('REC')", which is the form numMaxRecDeliveries passes. strOrderBy is null, so rows
	    // come back in whatever order search gives.
	    Vector vCmbAux = CencmbEntregas.search(this.attConn, strWhere, strOrderBy);
		
	    long numRec = 0;
	    // A lot with no matching deliveries counts as 0, and the history table is not read.
	    if (vCmbAux.size() == 0) return 0;

	    for (int i = 0; i < vCmbAux.size(); i++) {
		    cmbEntregas = (CencmbEntregas)vCmbAux.elementAt(i);
		    // Each delivery's motive comes from its "ENT" history, and the delivery counts only
		    // when that motive exists and differs from strMotivo. Example: three "REC" deliveries
		    // with motives "CIE", "NER" and none, with strMotivo "NER", give a count of 1.
		    String strMotivoHis = CenCmbSaveHistoric.getMotivoHistoric(this.attConn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
		    if ((strMotivoHis != null) && (strMotivoHis.equals(strMotivo) == false)) {
			    numRec +=1;
		    }
	    }
        return numRec;
   }

    /**
     * Gets the Cont Cal Limites that cumplan el filtro.
     * @param strWhere   the where condition that should be satisfied
     * @param strOrderBy the order by conditions
     * @return Vector the Cont Cal Limites that cumplan el filtro.
     * @throws SQLException when any error ocurred
     */
    public Vector getContCalLimitesByCondition(String strWhere, String strOrderBy) throws SQLException {

        return (CencmbContcalLimites.search(this.attConn, strWhere, strOrderBy));
    }

    /**
     * Gets the Cont Cal Lim Detalle que cumplan el filtro.
     * @param strWhere   the where condition that should be satisfied
     * @param strOrderBy the order by conditions
     * @return Vector the Cont Cal Lim Detalle que cumplan el filtro.
     * @throws SQLException when any error ocurred
     */
    public Vector getContCalLimDetalleByCondition(String strWhere, String strOrderBy) throws  SQLException {

        return (CencmbContcalLimDetalle.search(this.attConn, strWhere, strOrderBy));
    }

    /**
     * Devuelve la calidad del contrato de la unidad de suministro, indexada por código de parámetro.
     */
    public Hashtable getCalidadContratoByKeys(long nUnidadSumin, ResourceBundle bundle) throws Exception {

	    Vector vCodsContCalContrato = new Vector();
	    Hashtable hstCodContCalContrato = new Hashtable();

	    CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();
	    CencmbContCalidad cmbContCalidad = new CencmbContCalidad();

	    // Throws with key 4 if the supply unit is missing. The contract comes straight from the
	    // unit here, without the CenCmbSupplyUnitUtil lookup that the status updates use.
	    cmbUnidadSumin = getUnidadSuminByKey(nUnidadSumin, bundle);

	    String strWhere = " N_CONTRATOS_COMB = " + cmbUnidadSumin.getNContratosComb();
	    String strOrderBy = "COD_PARAMETRO";

	    vCodsContCalContrato = getContCalidadByCondition(strWhere, strOrderBy);

	    for (int i = 0; i < vCodsContCalContrato.size(); i++) {
		    cmbContCalidad = (CencmbContCalidad) vCodsContCalContrato.elementAt(i);
		    Long codParamIndex = new Long(cmbContCalidad.getCodParametro());
		    // Keyed by Long so that lookups with the Long keys from
		    // getCalidadResultadosByCondition match. If two rows share a parameter code, the row
		    // read later replaces the earlier one.
		    hstCodContCalContrato.put(codParamIndex, cmbContCalidad);
        }
	    return hstCodContCalContrato;
    }
    /**
     * Devuelve los resultados de calidad que cumplan el filtro, indexados por código de parámetro.
     */
    public Hashtable getCalidadResultadosByCondition(String strWhere, String strOrderBy, ResourceBundle errorBundle) throws SQLException{

	    Hashtable hstCodsCalResultados = new Hashtable();
	    CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
	    Vector vCodCalResulEntrega = getCalidadResultadoByCondition(strWhere,strOrderBy);


        // RECORRO LOS CALRESUL DE ENTREGA Y LOS METO EN LA HASHTABLE - LA CLAVE ES EL CODPARAMETRO
	    for (int j = 0; j < vCodCalResulEntrega.size(); j++) {
		    cmbCalidadResultados = (CencmbCalidadResultados) vCodCalResulEntrega.elementAt(j);
		    // Keys are Long and values are Double. The comparison and limit methods cast entries
		    // back to exactly these types, so the types must not change. A repeated parameter code
		    // keeps only the last row read.
		    Long lCodParamIndex = new Long (cmbCalidadResultados.getCodParametro());

		    hstCodsCalResultados.put(lCodParamIndex, new Double(cmbCalidadResultados.getResultado()));
	    }
	    return hstCodsCalResultados;
    }
    /**
     * Comprueba que cada resultado esté dentro de los límites de calidad del contrato.
     */
    public boolean compareQualityBetweenContractAndDelivery(Hashtable hstCodContCalContrato, Hashtable hstCodCalResultados, ResourceBundle errorBundle) throws SQLException {

	    CencmbContCalidad cmbContCalidad = new CencmbContCalidad();
        // Only parameters present in both maps are compared; a result with no contract entry is
        // ignored, and an empty result map yields true. Enumeration order does not matter, because
        // any single failure returns false.
        Enumeration eCodParametro = hstCodCalResultados.keys();



	    while(eCodParametro.hasMoreElements()) {
		    Long codParamIndex = (Long)eCodParametro.nextElement();

		    if(hstCodContCalContrato.containsKey(codParamIndex)) {
			    // ME CARGO EL CONTCAL DEL CONTRATO
			    cmbContCalidad = (CencmbContCalidad) hstCodContCalContrato.get(codParamIndex);
			    // ME CARGO EL RESULTADO QUE TIENE EL MISMO CODPARAMETRO QUE EL CONTCALIDAD
			    double dResultado = ((Double)hstCodCalResultados.get(codParamIndex)).doubleValue();

			    boolean bRes1 = true;
			    boolean bRes2 = true;

			    // A null bound counts as met, and both comparisons are inclusive. Example: with
			    // min 2 and max 10, a result of 10 passes and 10.5 returns false at once.
			    if(cmbContCalidad.isNullValMax() == false){
				    bRes1 = dResultado <= cmbContCalidad.getValMax();
				}
			    if(cmbContCalidad.isNullValMin() == false){
				    bRes2 = dResultado >= cmbContCalidad.getValMin();
				}
			    if((bRes1 && bRes2) == false){
				    return false;
				}
		    }
		}
	    return true;
    }
    /**
     * EXC: true si algún parámetro está entre límites. ACU: true si ninguno queda fuera.
     */
    public boolean setRescissionCicleProcess(Vector vCmbContCalLimRescision, Hashtable hstCodCalResultados, String strCalcTotal, ResourceBundle errorBundle) throws SQLException{

	    // Parameters with no matching detail are skipped. With "EXC", the first parameter strictly
	    // inside some detail returns true; with "ACU", the first parameter outside all its details
	    // returns false. Because each mode stops on a single hit, the Hashtable enumeration order
	    // does not change the outcome.
	    Vector vParamIguales = new Vector();
        Enumeration eResultados = hstCodCalResultados.keys();
	    while(eResultados.hasMoreElements()){

		    Long codParamIndex = (Long)eResultados.nextElement();
		    vParamIguales = getCodParamSameAs(vCmbContCalLimRescision, codParamIndex.longValue());
            if (vParamIguales.size() != 0) {
			    if (isBetweenLimits(vParamIguales,((Double)hstCodCalResultados.get(codParamIndex)).doubleValue())) {
				    if(strCalcTotal.equals("EXC")) return true;
			    } else{
				    if(strCalcTotal.equals("ACU")) return false;
			    }
		    }
	    }
	    // Reached only when no early return fired, so "EXC" gives false and any other value gives
	    // true. Example: a detail for code 5 with min 1 and max 3, and results {5: 2.0, 7: 9.0}.
	    // "EXC" returns true on code 5; "ACU" also ends true, because code 7 has no detail.
	    if(strCalcTotal.equals("EXC")) return false;
	    else return true;
    }


    /**
     * Como setRescissionCicleProcess; en modo ACU marca además los resultados afectados
     * con el código de incumplimiento de calidad.
     */
    public static boolean setRejectCicleProcess(Vector vCmbContCalLimRescision, Hashtable hstCodCalResultados, String strCalculoTotal, long nEntregas, long codVersion, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException{

	    // Static, so it works on the conn argument rather than attConn. The decision matches
	    // setRescissionCicleProcess, but on a passing run outside "EXC" mode it also marks the
	    // result rows of each parameter found inside its limits.
	    Vector vParamIguales = new Vector();
        Enumeration eResultados = hstCodCalResultados.keys();
        // All non-null results of the delivery are loaded before the loop so that the marking
        // branch can stamp them later. This query runs even when the outcome turns out false.
        String strWhere = " N_ENTREGAS = " +
                             nEntregas +
                             " AND COD_VERSION = " +
                             codVersion +
                             " AND RESULTADO IS NOT NULL ";
        Vector vCalidadResultados = CencmbCalidadResultados.search(conn, strWhere, "");
        Vector vParameters = new Vector();
        boolean lbReturn = false;
        
	    while(eResultados.hasMoreElements()){
		    Long codParamIndex = (Long)eResultados.nextElement();
		    vParamIguales = getCodParamSameAs(vCmbContCalLimRescision, codParamIndex.longValue());
            if (vParamIguales.size() != 0) {
			    if (isBetweenLimits(vParamIguales,((Double)hstCodCalResultados.get(codParamIndex)).doubleValue())) {
				    // In "EXC" mode the flag is only set and the loop continues. The result equals
				    // an immediate return, but every parameter is still visited.
				    if(strCalculoTotal.equals("EXC")) {
					    lbReturn = true;
				    }
                  if(strCalculoTotal.equals("ACU")){
                      vParameters.add(codParamIndex);
                   }
			   } else{
				    // An "ACU" miss returns before any result row is updated.
				    if(strCalculoTotal.equals("ACU")) return false;
			    }
		    }
	    }
        if (lbReturn) {
            return true;
        } else {
	        if(strCalculoTotal.equals("EXC")) return false;
            else {
                // Any value other than "EXC" reaches this branch, meaning no checked parameter
                // fell outside its limits. The global constant "CMB_analysis_reject_value" is
                // written to each result row whose parameter code was collected. Example:
                // collected {5} and rows for codes 5, 5 and 7 update the two code-5 rows. With
                // nothing collected, no row changes and true is still returned.
                String strCodIncumpCalidad = CenCmbShared.getGlobalCteString(conn, "CMB_analysis_reject_value", errorBundle);
                int sizeParameters = vParameters.size();
                int sizeCalidadResultados = vCalidadResultados.size();
                long lonCodParametero;
                for (int i = 0;  i < sizeParameters; i++) {
                    lonCodParametero = ((Long)vParameters.get(i)).longValue();
                    for (int j = 0; j < sizeCalidadResultados; j++){
                        CencmbCalidadResultados cmbCalidadResultados = (CencmbCalidadResultados) vCalidadResultados.get(j);
                        if (cmbCalidadResultados.getCodParametro() == lonCodParametero) {
                            // Rows are updated one at a time through conn, so a failure partway
                            // through leaves the earlier updates already issued on that
                            // connection.
                            cmbCalidadResultados.setCodIncumplimientoCalidad(strCodIncumpCalidad);
                            cmbCalidadResultados.update(conn);
                        }
                            
                    }
                    
                }
                        
                return true;
            }
        } 
     }
    /**
     * EXC: true si algún parámetro está entre límites. ACU: true si ninguno queda fuera.
     */
    public boolean setRejectCicleProcessLote(Vector vCmbContCalLimRescision, String strCalculoTotal, Hashtable hstCodCalResultados) throws SQLException{

	    // Same decision rule as setRescissionCicleProcess, but the calculation type is the second
	    // argument and no bundle is taken. rejectCicleStep2 uses it for lot limits.
	    Vector vParamIguales = new Vector();
	    Enumeration eResultados = hstCodCalResultados.keys();
	    while(eResultados.hasMoreElements()) {
		    Long codParamIndex = (Long)eResultados.nextElement();
		    vParamIguales = getCodParamSameAs(vCmbContCalLimRescision, codParamIndex.longValue());

            if (vParamIguales.size() != 0) {
			    if (isBetweenLimits(vParamIguales,((Double)hstCodCalResultados.get(codParamIndex)).doubleValue())) {

					    if(strCalculoTotal.equals("EXC")) {
                            return true;
                        }
				    } else{

					    if(strCalculoTotal.equals("ACU")) {

                            return false;
                        }
                    }
			    }
		    }
	    if(strCalculoTotal.equals("EXC")) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Devuelve los detalles de límite cuyo código de parámetro coincide con el indicado.
     */
    public static Vector getCodParamSameAs(Vector vCodParamentro, long codParametro) {

	    // Linear scan that keeps the input order and returns an empty Vector when nothing matches
	    // or the input is empty. Every element must be a CencmbContcalLimDetalle, or the cast
	    // fails.
	    CencmbContcalLimDetalle cmbContcalLimDetalle = new CencmbContcalLimDetalle();
	    Vector vParamIguales = new Vector();

	    for (int i = 0; i < vCodParamentro.size(); i++) {
		    cmbContcalLimDetalle = (CencmbContcalLimDetalle) vCodParamentro.elementAt(i);
		    if (cmbContcalLimDetalle.getCodParametro() == codParametro) {

			    vParamIguales.add(cmbContcalLimDetalle);
		    }
	    }
	    return vParamIguales;
    }
    /**
     * true si el resultado está estrictamente entre los límites de alguno de los detalles.
     */
    public static boolean isBetweenLimits(Vector vCodParamentro, double resultado) {

	    // Comparisons are strict, unlike the inclusive check in
	    // compareQualityBetweenContractAndDelivery: with min 2 and max 10, a result of 10 is not
	    // between. A null bound counts as met, so a detail with both bounds null matches any
	    // result; an empty Vector gives false.
	    CencmbContcalLimDetalle cmbContcalLimDetalle = new CencmbContcalLimDetalle();
	    boolean bResFinal = false;

	    for (int i = 0; i < vCodParamentro.size(); i++) {

		    cmbContcalLimDetalle = (CencmbContcalLimDetalle) vCodParamentro.elementAt(i);

		    boolean bRes1 = true;
		    boolean bRes2 = true;

		    if(!cmbContcalLimDetalle.isNullValMax()){
                bRes1 = resultado < cmbContcalLimDetalle.getValMax();
            }
		    if(!cmbContcalLimDetalle.isNullValMin()){
                bRes2 = resultado > cmbContcalLimDetalle.getValMin();
			}
		    // Any one detail that contains the result makes the answer true, though the loop still
		    // visits the remaining details.
		    if(bRes1 && bRes2){
                bResFinal = true;
            }
	    }
	    return bResFinal;
    }

    public void updateStatusLot(CencmbEntregasLotes cmbEntregasLotes, String strStatus ) throws SQLException, GcgcCorruptedRegisterException{

	    // Besides the status, stamps the update time and attNUser, then writes through attConn.
	    // The caller's object is changed in place, so later getCodEstado calls on it see the new
	    // value.
	    cmbEntregasLotes.setCodEstado(strStatus);
        
        cmbEntregasLotes.setOptimistLock(cmbEntregasLotes.getOptimistLock());
	    // java.sql.Date built from the current time in milliseconds.
	    cmbEntregasLotes.setFecHorActExtended(new Date(new java.util.Date().getTime()));
	    cmbEntregasLotes.setNUsuario(getAttNUser());
	    cmbEntregasLotes.update(this.attConn);
    }

    public boolean hasDeliveryLote(long nCalidadMuestras, ResourceBundle errorBundle) throws Exception {

	    // Resolves the sample to its delivery and delegates to the key overload; throws if either
	    // row is missing.
	    CencmbCalidadMuestras cmbCalMuestras = getCalidadMuestraByKey(nCalidadMuestras, errorBundle);

	    return hasDeliveryLote(cmbCalMuestras.getNEntregas(),cmbCalMuestras.getCodVersion(), errorBundle);
    }

    public boolean hasDeliveryLote(long nEntregas, long codVersion, ResourceBundle errorBundle) throws Exception {

	    CencmbEntregas cmbEntregas = getEntregaByKeys(nEntregas, codVersion, errorBundle);

	    // A delivery belongs to a lot exactly when its lot number column is not null.
	    if(cmbEntregas.isNullNEntregasLote()){
            return false;
        } else {
	        return true;
        }
    }


    public void updateStatusDelivery(CencmbEntregas cmbEntregas, String strStatus )throws Exception{

	    // Changes the caller's object in place. makeActionWhenDeliveryIsValid relies on this when
	    // it rereads getCodEstado after an update.
	    cmbEntregas.setCodEstado(strStatus);
	    cmbEntregas.setOptimistLock(cmbEntregas.getOptimistLock());
	    cmbEntregas.setFecHorActExtended(new Date(new java.util.Date().getTime()));
	    cmbEntregas.setNUsuario(getAttNUser());
	    cmbEntregas.update(this.attConn);
    }

    /**
     * Rechaza la entrega, guarda el histórico y recalcula existencias si su estado lo permite.
     */
    public void makeActionWhenDeliveryIsRejected(CencmbEntregas cmbEntregas, String motivoRechazo, ResourceBundle errorBundle) throws Exception {

	    // Acts only for states "CON", "NOR" and "TRA", or for "REC" when the motive changes along
	    // one of the pairs below. Any other state leaves the delivery untouched.
	    boolean lbDoActions = false;
        String strEstado = cmbEntregas.getCodEstado();


        if (strEstado.equals("REC")) {
            // Throws with key 9 if the delivery's history has no motive, so a "REC" delivery
            // without one aborts the caller.
            String strMotivo = getMotivoRechazo(this.attConn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), errorBundle);
		// Allowed motive changes for a delivery already in "REC" are to "CIE" from "CIL" or "NER",
		// and between "CIL" and "NER". Example: old "CIE" with new "NER" matches none, and old
		// "CIL" with new "CIL" matches none, so neither acts.
		if ((motivoRechazo.equals("CIE")) && ((strMotivo.equals("CIL") || strMotivo.equals("NER")))) lbDoActions = true;
		if ((motivoRechazo.equals("CIL")) && (strMotivo.equals("NER")))lbDoActions = true;
		if((motivoRechazo.equals("NER")) && (strMotivo.equals("CIL"))) lbDoActions = true;
	    }

        if(strEstado.equals("CON") || strEstado.equals("NOR") || strEstado.equals("TRA")){
            lbDoActions = true;
        }
	    if(lbDoActions){
            // Order: the status is set first, then a history row with the new motive and the
            // delivery's recalculation date is written, then existences are recalculated.
            updateStatusDelivery(cmbEntregas, "REC");
            String strObservacion = " ";
            CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn, "ENT", "REC", cmbEntregas.getFechaRecalculo(), strObservacion, motivoRechazo, cmbEntregas.getNEntregas(), this.getAttNUser(), cmbEntregas.getCodVersion());

            CenCmbCommonQuantityDeliveryProcess.recalculateExistences(this.attConn, cmbEntregas, this.getAttNUser(), this.getAttLanguage(), this.getAttCountry());
	    }
    }

    /**
     * Pasa la entrega a virtual, guarda el histórico y recalcula existencias.
     */
    public void makeActionWhenDeliveryIsVirtual(CencmbEntregas cmbEntregas, ResourceBundle errorBundle) throws Exception {

	// lbDoActions is fixed at true, so every call sets "VIR", writes history with a blank motive
	// and recalculates existences, whatever the current state.
	boolean lbDoActions = true;

	if(lbDoActions){

		updateStatusDelivery(cmbEntregas, "VIR");
        String strObservacion = " ";

        CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn, "ENT", "VIR", cmbEntregas.getFechaRecalculo(), strObservacion, " ", cmbEntregas.getNEntregas(), this.getAttNUser(), cmbEntregas.getCodVersion());

        // recalculo existencias
        CenCmbCommonQuantityDeliveryProcess.recalculateExistences(this.attConn, cmbEntregas, this.getAttNUser(), this.getAttLanguage(), this.getAttCountry());
	}
    }

    /**
     * Devuelve la entrega al estado válido anterior o al nuevo estado indicado.
     */
    public void makeActionWhenDeliveryIsValid(CencmbEntregas cmbEntregas, String nuevoEstado, String motivoRechazo, ResourceBundle errorBundle) throws Exception {

        // Declaración local
	    CencmbHistoricos cmbHco = new CencmbHistoricos();

	    // Gating: a "REC" delivery is left alone when its motive is "RME" or "RML", or when its
	    // motive is "CIE" and the requested motive is null or not "CIE". Deliveries in any other
	    // state pass.
	    boolean lbDoActions = true;
        
        String strEstado = cmbEntregas.getCodEstado();

        if (strEstado.equals("REC")) {
            // Throws with key 9 when the rejected delivery has no stored motive.
            String strMotivo = getMotivoRechazo(this.attConn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), errorBundle);

            if(strMotivo.equals("RME") || strMotivo.equals("RML")){
                lbDoActions = false;
	        }
	        if (motivoRechazo == null) {
		        if (strMotivo.equals("CIE")) {
                    lbDoActions = false;
                }
	        } else {
	            if(strMotivo.equals("CIE") && !((motivoRechazo).equals("CIE"))){
	                lbDoActions = false;
	            }
	        }
	    }
	    else{
            lbDoActions = true;
        }

	    // Phase one runs only when motivoRechazo is null. The delivery returns to the state of its
	    // previous valid history, and a history row plus an existence recalculation follow only if
	    // the history read by getHistorico differs from the new state.
	    if(lbDoActions){

		 // si la entrega se encuentra en valida
		    if (motivoRechazo == null) {
			    // obtengo el estado correspondiente al ultimo histórico válido
			    cmbHco = CenCmbSaveHistoric.getPreviousValidHistorico(this.attConn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
			    // escribo el nuevo estado en cmbentregas
			    if(!cmbHco.getCodEstado().equals(cmbEntregas.getCodEstado())){
		            // Skipped when the state already matches, so an unchanged delivery is not
		            // rewritten.
		            updateStatusDelivery(cmbEntregas, cmbHco.getCodEstado());
                }
			    //alta de histórico
			    cmbHco = CenCmbSaveHistoric.getHistorico(this.attConn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
			    if(!cmbHco.getCodEstado().equals(cmbEntregas.getCodEstado())){
				    CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn, "ENT", cmbEntregas.getCodEstado(), cmbEntregas.getFechaRecalculo(), "  ", "  ", cmbEntregas.getNEntregas(), this.getAttNUser(), cmbEntregas.getCodVersion());
				    // recalculo existencias
                    CenCmbCommonQuantityDeliveryProcess.recalculateExistences(this.attConn, cmbEntregas, this.getAttNUser(), this.getAttLanguage(), this.getAttCountry());
			    }
		    }

		    // The state is reread because phase one may have changed it. Phase two needs "REC"
		    // with a stored motive equal to motivoRechazo; since equals(null) is false, phase two
		    // never runs when motivoRechazo is null.
		    strEstado = cmbEntregas.getCodEstado();
		    if (strEstado.equals("REC")) {
			    String strMotivo = getMotivoRechazo(this.attConn,"ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), errorBundle);
			    if(strMotivo.equals(motivoRechazo)){
				    // With no target state, the previous valid state is restored with history and
				    // recalculation; with a target state, only the status is set. Example: called
				    // from deliveryStatusUpdate, a "REC" delivery with motive "CIE" returns to its
				    // previous valid state.
				    if(nuevoEstado == null){
					    cmbHco = CenCmbSaveHistoric.getPreviousValidHistorico(this.attConn,"ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
					    updateStatusDelivery(cmbEntregas, cmbHco.getCodEstado());
					    CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn,"ENT", cmbHco.getCodEstado(), cmbEntregas.getFechaRecalculo(), "  ", "  ", cmbEntregas.getNEntregas(), this.getAttNUser(), cmbEntregas.getCodVersion());
						 // recalculo existencias
						 CenCmbCommonQuantityDeliveryProcess.recalculateExistences(this.attConn, cmbEntregas, this.getAttNUser(), this.getAttLanguage(), this.getAttCountry());
				     } else{
						 updateStatusDelivery(cmbEntregas, nuevoEstado);
	                 }
			     }
		    }
	    }
    }
    /**
     * Rechaza el lote y sus entregas sin regularizar si el estado del lote lo permite.
     */
    public void makeActionWhenLotIsRejected(CencmbEntregasLotes cmbEntregasLotes, String strNewMotivo, ResourceBundle errorBundle, boolean booIsCalledToConvertLotes) throws Exception {

        // Declaraciones locales
	    CencmbEntregas cmbEntregas = new CencmbEntregas();
	    String strWhere = null;
	    String strOrderBy = null;
	    Vector vDeliveriesInLot = new Vector();

        boolean lbDoActions = false;


        String strEstadoLote = cmbEntregasLotes.getCodEstado();
	    // A lot already in "REC" is acted on only when its motive switches between "CIL" and
	    // "NER"; "CON" and "NOR" lots always are. Lots in other states, and their deliveries, are
	    // left untouched.
	    if (strEstadoLote.equals("REC")) {
            // Throws with key 9 if the rejected lot has no stored motive.
            String strMotivo = getMotivoRechazo(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), errorBundle);
		    if ((strNewMotivo.equals("CIL")) && (strMotivo.equals("NER")))lbDoActions = true;
		    if ((strNewMotivo.equals("NER")) && (strMotivo.equals("CIL"))) lbDoActions = true;
	    }
        if(strEstadoLote.equals("CON") || strEstadoLote.equals("NOR")){
            lbDoActions = true;
        }
	    if(lbDoActions)
	    {
			// The history date defaults to the lot timestamp. During lot conversion, the change
			// date of the previous valid lot history is used instead when one exists.
			Date dateChange = new Date(cmbEntregasLotes.getFecHorLoteTs().getTime());
			
			if (booIsCalledToConvertLotes){
				CencmbHistoricos cmbHistoricos = CenCmbSaveHistoric.getPreviousValidHistorico(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion());
				if (cmbHistoricos != null){
					dateChange = cmbHistoricos.getFecCambio();
				}//if (cmbHistoricos != null){	
			}//if (booIsCalledToConvertLotes){

            // The lot status and history come first; then each delivery with FEC_REGUL null is
            // rejected with the same motive. Each delivery still applies its own gating, so a
            // "REC" delivery with motive "CIE" is skipped when the lot motive is "NER".
            this.updateStatusLot(cmbEntregasLotes, "REC");
            String strObservacion = " ";
            String strMotivo = strNewMotivo;
            CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn, "LOT", "REC", dateChange, strObservacion, strMotivo, cmbEntregasLotes.getNEntregasLote(), this.getAttNUser(), cmbEntregasLotes.getCodVersion());

            strWhere = "N_ENTREGAS_LOTE =" + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL";
            strOrderBy = null;
		    vDeliveriesInLot = this.getEntregasByCondition(strWhere, strOrderBy);

            for (int i = 0; i < vDeliveriesInLot.size(); i++) {
                cmbEntregas = (CencmbEntregas) vDeliveriesInLot.elementAt(i);
                this.makeActionWhenDeliveryIsRejected(cmbEntregas, strNewMotivo, errorBundle);
            }
	            }
    }
    /**
     * Pasa el lote y sus entregas sin regularizar a virtual si el estado del lote lo permite.
     */
    public void makeActionWhenLotIsVirtual(CencmbEntregasLotes cmbEntregasLotes, ResourceBundle errorBundle) throws Exception {

	    // Declaraciones locales
	    CencmbEntregas cmbEntregas = new CencmbEntregas();
	    String strWhere = null;
	    String strOrderBy = null;
	    Vector vDeliveriesInLot = new Vector();

	    boolean lbDoActions = false;

        String strEstadoLote = cmbEntregasLotes.getCodEstado();

        // Eligible when the lot is "CON" or "NOR", or "REC" with motive "CIL" or "NER"; a "REC"
        // lot without a motive throws key 9.
        if(strEstadoLote.equals("REC")){

            String strMotivo = getMotivoRechazo(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), errorBundle);
		    if((strMotivo.equals("CIL")) || (strMotivo.equals("NER")))lbDoActions = true;
	    }

        if(strEstadoLote.equals("CON") || strEstadoLote.equals("NOR")){
            lbDoActions = true;
        }
	    if(lbDoActions){

            // The lot history uses the lot timestamp and a blank motive. Afterwards every
            // unregularized delivery is made virtual, since makeActionWhenDeliveryIsVirtual has no
            // gating.
            this.updateStatusLot(cmbEntregasLotes, "VIR");
            String strObservacion = " ";
            String strMotivo = " ";
            CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn, "LOT", "VIR", new Date(cmbEntregasLotes.getFecHorLoteTs().getTime()), strObservacion, strMotivo, cmbEntregasLotes.getNEntregasLote(), this.getAttNUser(), cmbEntregasLotes.getCodVersion());

            // TODAS LAS ENTREGAS DEL LOTE SIN REGULARIZAR
            strWhere = "N_ENTREGAS_LOTE =" + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL";
            strOrderBy = null;
            vDeliveriesInLot = this.getEntregasByCondition(strWhere, strOrderBy);

            for(int i = 0; i < vDeliveriesInLot.size(); i++){

                cmbEntregas = (CencmbEntregas) vDeliveriesInLot.elementAt(i);
                this.makeActionWhenDeliveryIsVirtual(cmbEntregas, errorBundle);
            }
	    }
    }
    /**
     * Devuelve el lote y sus entregas al estado válido anterior o al nuevo estado indicado.
     */
    public void makeActionWhenLotIsNOTRejected(CencmbEntregasLotes cmbEntregasLotes, String nuevoEstado, String motivoRechazo, ResourceBundle errorBundle) throws Exception {

	    // Declaraciones locales
	    CencmbEntregas cmbEntregas = new CencmbEntregas();
	    String strWhere = null;
	    String strOrderBy = null;
	    Vector vDeliveriesInLot = new Vector();
	    CencmbHistoricos cmbHco = new CencmbHistoricos();

        // si se encuentra validado
	    if(motivoRechazo == null){
            // Phase one runs only when motivoRechazo is null. It restores the lot to its previous
            // valid state, adds history if the history read back differs, then passes every
            // unregularized delivery to makeActionWhenDeliveryIsValid with the same arguments. The
            // lot itself is not gated here, unlike in the delivery method.
            cmbHco = CenCmbSaveHistoric.getPreviousValidHistorico(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion());

		    if (!cmbHco.getCodEstado().equals(cmbEntregasLotes.getCodEstado())) {
                this.updateStatusLot(cmbEntregasLotes, cmbHco.getCodEstado());
		    }
            cmbHco = CenCmbSaveHistoric.getHistorico(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion());

		    if (!cmbHco.getCodEstado().equals(cmbEntregasLotes.getCodEstado())) {
			    CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn, "LOT", cmbEntregasLotes.getCodEstado(), new Date(cmbEntregasLotes.getFecHorLoteTs().getTime()), "  ", "  ", cmbEntregasLotes.getNEntregasLote(), this.getAttNUser(), cmbEntregasLotes.getCodVersion());
		    }

            // TODAS LAS ENTREGAS DEL LOTE SIN REGULARIZAR
            strWhere = "N_ENTREGAS_LOTE =" + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL";
            strOrderBy = null;
            vDeliveriesInLot = this.getEntregasByCondition(strWhere, strOrderBy);

            for(int i = 0; i < vDeliveriesInLot.size(); i++){

			    cmbEntregas = (CencmbEntregas) vDeliveriesInLot.elementAt(i);
			    this.makeActionWhenDeliveryIsValid(cmbEntregas, nuevoEstado, motivoRechazo, errorBundle);
		    }
	    }

		// Phase two needs the lot, possibly just changed by phase one, to be "REC". The lot's own
		// state changes only when its motive equals motivoRechazo, but the deliveries below are
		// processed either way. A lot not in "REC" with a non-null motive is left untouched,
		// deliveries included.
		String strEstadoLote = cmbEntregasLotes.getCodEstado();
	    if(strEstadoLote.equals("REC")){
            String strMotivo = getMotivoRechazo(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), errorBundle);
			if (strMotivo.equals(motivoRechazo)) {

			    // With no target state, the previous valid state is restored and history is
			    // written with the lot timestamp. A target state such as "NOR" from
			    // rejectCicleStep2 is set without a history row.
			    if(nuevoEstado == null){
					cmbHco = CenCmbSaveHistoric.getPreviousValidHistorico(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion());
					this.updateStatusLot(cmbEntregasLotes, cmbHco.getCodEstado());
					CenCmbSaveHistoric.saveHistoricWithVersion(this.attConn, "LOT", cmbHco.getCodEstado(), new Date(cmbEntregasLotes.getFecHorLoteTs().getTime()), "  ", "  ", cmbEntregasLotes.getNEntregasLote(), this.getAttNUser(), cmbEntregasLotes.getCodVersion());
				} else{
					this.updateStatusLot(cmbEntregasLotes, nuevoEstado);
                }
			}

            // TODAS LAS ENTREGAS DEL LOTE SIN REGULARIZAR
            strWhere = "N_ENTREGAS_LOTE =" + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL";
            strOrderBy = null;
            vDeliveriesInLot = this.getEntregasByCondition(strWhere, strOrderBy);

            // Each delivery decides for itself through makeActionWhenDeliveryIsValid, so
            // deliveries whose motive differs from motivoRechazo, or that are not "REC", stay as
            // they are.
            for(int i = 0; i < vDeliveriesInLot.size(); i++){

			    cmbEntregas = (CencmbEntregas) vDeliveriesInLot.elementAt(i);
			    this.makeActionWhenDeliveryIsValid(cmbEntregas, nuevoEstado, motivoRechazo, errorBundle);
		    }
	    }
    }

    /**
     * Gets the Entregas Lotes que coincidan con el strWhere y el strOrderBy.
     * @param strWhere
     * @param strOrderBy
     * @return Vector
     */
    public Vector getEntregaLotesByCondition(String strWhere, String strOrderBy) throws SQLException {

        return CencmbEntregasLotes.search(this.attConn, strWhere, strOrderBy);
    }


    /**
     * Devuelve el motivo de rechazo del último histórico del documento.
     * @throws Exception si el motivo es nulo o vacío
     */
    public String getMotivoRechazo(Connection conn, String documentType, long key1, long key2, ResourceBundle errorBundle) throws Exception {

        // Declaraciones locales
        String strMotivo = CenCmbSaveHistoric.getHistoricoMotivoRechazo(conn, documentType, key1, key2);

        // Reads the motive through the conn argument; every caller in this class passes attConn. A
        // null or empty motive throws with key 9 instead of being returned.
        if ((strMotivo == null) || (strMotivo.equals(""))) {
            throw new Exception(errorBundle.getString(String.valueOf(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL)));
        }

        return strMotivo;
    }
    
    /**
     * Returns 0 when nothing applies: the movement is "EXP" or not "ENT", the state is ineligible,
     * or there are no results. Returns 1 when an "RS" limit set is met, without any status change;
     * 2 when the delivery is rejected with motive "CIE"; and 3 after the revalidation attempt.
     */
    public int deliveryStatusUpdate() throws Exception {

	    Log log = Log.getInstance();
        log.trace("INIT deliveryStatusUpdate");

        // Declaración locales
        ResourceBundle errorBundle = null;

        // Obtención del Resource Bundle
        errorBundle = ResourceBundle.getBundle(strBundle, new Locale(this.getAttLanguage(), this.getAttCountry()));
        
        // Declaraciones locales
        String  strWhere = null;
        String  strOrderBy = null;
        String  strEstado = null;

        Vector vCmbContCalLimite = new Vector(); // CONTRATO
		Vector vCmbContCalLimitesDetalle = new Vector(); // CALIDAD CONTRATO DETALLE

        Hashtable hstCodCalResultados = new Hashtable();  // CALIDAD ENTREGA

        CencmbEntregas cmbEntregas = new CencmbEntregas();
	    CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();
	    CencmbContcalLimites cmbContcalLimites = new CencmbContcalLimites();

	    // RECALCULA SI SE PRODUJO RECHAZO POR CIE
        cmbEntregas = getEntregaByKeys(this.getAttNEntregas(), this.getAttCodVersion(), errorBundle);
	    strEstado = cmbEntregas.getCodEstado();
        // The movement type is checked before anything else, so "EXP" deliveries are never
        // evaluated. Any type other than "ENT" falls through to the final return of 0.
        if (cmbEntregas.getCodTipoMovimiento().equals("EXP"))
        {
            log.trace("END deliveryStatusUpdate");
            return 0;
        }

	    if (cmbEntregas.getCodTipoMovimiento().equals("ENT")) {

		    boolean bIsCodEstadoRejected = false;

		    if (strEstado.equals("REC")) {

                String strMotivo = getMotivoRechazo(this.attConn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), errorBundle);
			    // A "REC" delivery is re-evaluated only if it was rejected for "CIE", "CIL" or
			    // "NER". Other motives keep it out, and a missing motive throws key 9.
			    bIsCodEstadoRejected = (strMotivo.equals("CIE") || strMotivo.equals("CIL") || strMotivo.equals("NER"));
		    }

            if(strEstado.equals("NOR") || strEstado.equals("TRA") || strEstado.equals("CON") || bIsCodEstadoRejected){

                // Selects results of this exact delivery version that have a value, ordered by
                // parameter code before being indexed.
                strWhere = " N_ENTREGAS = " + cmbEntregas.getNEntregas() + " AND COD_VERSION = " + cmbEntregas.getCodVersion();
                strWhere+= " AND RESULTADO IS NOT NULL ";
                strOrderBy = "COD_PARAMETRO";

                hstCodCalResultados = getCalidadResultadosByCondition(strWhere, strOrderBy, errorBundle);

                // No results means no decision: returns 0 and leaves the delivery as it is.
                if (hstCodCalResultados.size() == 0) return 0;

			    cmbUnidadSumin = getUnidadSuminByKey(cmbEntregas.getNUnidadSumin(), errorBundle);

			    // The contract is looked up from the supply unit and delivery frame. A result of 0
			    // means none was found, and the unit's own contract is used instead.
			    long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(this.attConn, cmbEntregas.getNUnidadSumin(), cmbEntregas.getNMarcosEntrega());
			    if (nContratosComb == 0) nContratosComb = cmbUnidadSumin.getNContratosComb();

			    // First the "RS" limit sets with condition "PUN" are checked. The first set whose
			    // details are non-empty and satisfy setRescissionCicleProcess returns 1 before any
			    // "RE" set is read.
			    strWhere = " N_CONTRATOS_COMB = " + nContratosComb;
			    strWhere+= " AND COD_TIPO_LIMITE = 'RS'";
			    strWhere+= " AND COD_COND_CALIDAD  = 'PUN'";
			    strOrderBy = null;

			    vCmbContCalLimite = getContCalLimitesByCondition(strWhere, strOrderBy);
                if(vCmbContCalLimite.size() != 0){

				    for (int i = 0; i < vCmbContCalLimite.size(); i++) {
					    cmbContcalLimites = (CencmbContcalLimites) vCmbContCalLimite.elementAt(i);

					    // CONTCALLIMDETALLE por codigo CONTCALLIM
					    strWhere = " N_CONTCAL_LIMITES = " + cmbContcalLimites.getNContcalLimites();
					    strOrderBy = " COD_PARAMETRO ";

					    vCmbContCalLimitesDetalle = getContCalLimDetalleByCondition(strWhere, strOrderBy);

                        if(vCmbContCalLimitesDetalle.size() != 0){

						    String strCalculoTotal = cmbContcalLimites.getCalculoTotal();
                            // A limit set with details but no calculation type aborts the whole
                            // update with key 9.
                            if(strCalculoTotal == null || strCalculoTotal.equals("")) {
							    throw new Exception(errorBundle.getString(String.valueOf(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL)));
						    }

                            if (this.setRescissionCicleProcess(vCmbContCalLimitesDetalle, hstCodCalResultados, strCalculoTotal, errorBundle)){
                                log.trace("END deliveryStatusUpdate");
                                return 1;
                            }
					    }
				    }
			    }

			    cmbUnidadSumin = this.getUnidadSuminByKey(cmbEntregas.getNUnidadSumin(), errorBundle);

			    // Then the "RE" sets with condition "PUN" are checked. A set that
			    // setRejectCicleProcess accepts rejects the delivery with motive "CIE" and returns
			    // 2; outside "EXC" mode, that call may also stamp result rows.
			    strWhere = " N_CONTRATOS_COMB = " + nContratosComb;
			    strWhere+= " AND COD_TIPO_LIMITE = 'RE'";
			    strWhere+= " AND COD_COND_CALIDAD  = 'PUN'";
			    strOrderBy = null;
			    vCmbContCalLimite = null;

		        vCmbContCalLimite = this.getContCalLimitesByCondition(strWhere, strOrderBy);
		        if(vCmbContCalLimite.size() != 0){

                    for(int i = 0; i < vCmbContCalLimite.size(); i++){

				        cmbContcalLimites = (CencmbContcalLimites) vCmbContCalLimite.elementAt(i);

					    // Obtiene el CONTCALLIMDETALLE por codigo CONTCALLIM
					    strWhere = " N_CONTCAL_LIMITES = " + cmbContcalLimites.getNContcalLimites();
					    strOrderBy = " COD_PARAMETRO ";

					    vCmbContCalLimitesDetalle = this.getContCalLimDetalleByCondition(strWhere, strOrderBy);

						if(vCmbContCalLimitesDetalle.size() != 0){

						    String strCalculoTotal = cmbContcalLimites.getCalculoTotal();
							if(strCalculoTotal == null || strCalculoTotal.equals("")) {
								throw new Exception(errorBundle.getString(String.valueOf(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL)));
							}

                            if (this.setRejectCicleProcess(vCmbContCalLimitesDetalle, hstCodCalResultados, strCalculoTotal, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), this.attConn, errorBundle)) {

                                String motivoRechazo = "CIE";
                                this.makeActionWhenDeliveryIsRejected(cmbEntregas, motivoRechazo, errorBundle);

                                log.trace("END deliveryStatusUpdate");
                                return 2;
                            }
						}
					}
				}

                // When no set rejects, the delivery goes to makeActionWhenDeliveryIsValid with no
                // target state and motive "CIE". Traced through that method, only a "REC" delivery
                // with motive "CIE" changes, returning to its previous valid state; 3 is returned
                // in every case.
                String nuevoEstado = "NOR";
                String motivoRechazo = "CIE";
                if (this.hasDeliveryLote(cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), errorBundle)) {
                    this.makeActionWhenDeliveryIsValid(cmbEntregas, null, motivoRechazo, errorBundle);
                } else {
                    this.makeActionWhenDeliveryIsValid(cmbEntregas, null, motivoRechazo, errorBundle);
                }

                log.trace("END deliveryStatusUpdate");
                return 3;
            }
        }

        log.trace("END deliveryStatusUpdate");
        return 0;
    }

    /**
     * Actualiza el estado del lote de la entrega asociada a la muestra de calidad.
     */
    public int lotStatusUpdate() throws Exception {

        // Declaración locales
        ResourceBundle errorBundle = null;

        // Obtención del Resource Bundle
        errorBundle = ResourceBundle.getBundle(strBundle, new Locale(this.getAttLanguage(), this.getAttCountry()));

        // Declaraciones locales
        CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
        CencmbEntregas cmbEntregas = new CencmbEntregas();

        // Requires attNCalidadMuestras to be set. The sample's delivery key replaces attNEntregas
        // and attCodVersion, which rejectCicleStep2 later uses for the lot quality.
        cmbCalidadMuestras= getCalidadMuestraByKey(this.getAttNCalidadMuestras(), errorBundle);

        this.setAttNEntregas(cmbCalidadMuestras.getNEntregas());
        this.setAttCodVersion(cmbCalidadMuestras.getCodVersion());
        cmbEntregas = this.getEntregaByKeys(this.getAttNEntregas(), this.getAttCodVersion(), errorBundle);

        // Evaluates the lot of that delivery with isConvertLots false, so numMaxRecDeliveries may
        // run the period conversion.
        return this.LotStatusUpdate(cmbEntregas.getNEntregasLote(), cmbEntregas.getNUnidadSumin(), false);
}

    /**
     * Recalcula el estado del lote: 1 rescisión, 2 rechazo por calidad, 3 rechazo por número de entregas.
     */
    public int LotStatusUpdate(long nEntregasLote, long nUnidadSumin, boolean isConvertLots) throws Exception {

        // Steps run in sequence, and a later hit overwrites returnValue: 1 for rescission, 2 for
        // quality rejection, 3 for rejection by count. Example: if step one returns true and the
        // count check also rejects, the method returns 3.
        int returnValue = 0;

        // Declaraciones locales
        String  strWhere = null;
        String  strOrderBy = null;
    	Hashtable hstCodCalResultados = new Hashtable();

        Vector vCmbEntregasLotes = new Vector(); // LOTE DE ENTREGAS

	    CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
	    CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();
	    CencmbContratosComb cmbContratosComb = new CencmbContratosComb();

        Log log = Log.getInstance();
        log.trace("INIT LotStatusUpdate");

    	// Obtención del Resource Bundle
        ResourceBundle errorBundle = null;
        errorBundle = ResourceBundle.getBundle(strBundle, new Locale(this.getAttLanguage(), this.getAttCountry()));

    	// RECALCULA SI SE PRODUJO RECHAZO POR CIL
		strWhere = " N_ENTREGAS_LOTE = " + nEntregasLote + " AND FEC_REGUL IS NULL";
		strOrderBy = null;

        // Only the first lot row with FEC_REGUL null is used; if none is found, the method returns
        // 0.
        vCmbEntregasLotes = getEntregaLotesByCondition(strWhere, strOrderBy);
        if(vCmbEntregasLotes.size() != 0){

            cmbEntregasLotes = (CencmbEntregasLotes) vCmbEntregasLotes.elementAt(0);

			String strEstadoLote = cmbEntregasLotes.getCodEstado();
			boolean bRechazo = false;
            if(strEstadoLote.equals("REC")){
				
                String strMotivoLote = getMotivoRechazo(this.attConn, "LOT" , cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), errorBundle);
				// A "REC" lot is re-evaluated only for motives "CIL" or "NER"; a missing motive
				// throws key 9.
				bRechazo = ((strMotivoLote.equals("CIL")) || (strMotivoLote.equals("NER")));
			}
			if(strEstadoLote.equals("NOR") || strEstadoLote.equals("CON") || bRechazo){
				// Obtiene la CALIDADRESULTADO de ese LOTE
				strWhere = " N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND COD_VERSION = " + cmbEntregasLotes.getCodVersion();
				// Selects lot results of type 'CML' for this lot and version, keeping only those
				// with a value.
				strWhere+= " AND COD_TIPO_CALIDAD = 'CML'";
				strWhere+= " AND RESULTADO IS NOT NULL ";
                strOrderBy = "COD_PARAMETRO";

				hstCodCalResultados = getCalidadResultadosByCondition(strWhere, strOrderBy, errorBundle);

                // An empty result map does not stop the steps. With no results, an "ACU" limit set
                // still counts as met and an "EXC" set does not, and the count check does not read
                // results at all.
                if (hstCodCalResultados.size() == 0) {
                    returnValue = 0;
                }

				cmbUnidadSumin = this.getUnidadSuminByKey(nUnidadSumin, errorBundle);
				
				List listLotesEnt = new ArrayList();
				listLotesEnt.add(new Long(cmbEntregasLotes.getNEntregasLote()));


				// The contract is resolved from the supply unit and this lot, falling back to the
				// unit's contract when 0 is returned. rejectCicleStep2 and numMaxRecDeliveries
				// repeat the same resolution.
				long nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb(this.attConn, nUnidadSumin, listLotesEnt);
                if (nContratosComb == 0) nContratosComb = cmbUnidadSumin.getNContratosComb();



                // Step one sets 1 but changes no state and does not stop the later steps.
                if (this.rescisionCicleStep1(nContratosComb, hstCodCalResultados, errorBundle)) {

					returnValue = 1;
				}

                // Rechazo por calidad
				// Solo se evalúa si el lote alcanza el número mínimo de entregas del contrato
				cmbContratosComb = CencmbContratosComb.read(this.attConn, nContratosComb);

				// Quality rejection runs only when the lot holds at least the contract's minimum
				// delivery count. Example: NumEntregas 4 against a minimum of 5 skips step two.
				if(cmbEntregasLotes.getNumEntregas() >= cmbContratosComb.getNumMinEntPenLote()){

                    if(this.rejectCicleStep2(cmbEntregasLotes, cmbUnidadSumin, hstCodCalResultados, errorBundle, isConvertLots)) {

						returnValue = 2;
					}
				}

				// RECALCULA  SI SE PRODUJO RECHAZO POR NUMERO DE ENTREGAS_LOTE
				if(this.numMaxRecDeliveries(cmbEntregasLotes, cmbUnidadSumin, errorBundle,isConvertLots)) {

					// Reached when numMaxRecDeliveries rejected the lot. That check runs for every
					// eligible lot, after step two may already have changed the lot's state.
					returnValue = 3;
				}

				// Lot quality facts are recalculated after all steps, whatever they decided.
				CenCmbCommonQualityDeliveryProcess.calculateFactLotQuality(this.attConn, cmbEntregasLotes.getNEntregasLote(), this.getAttLanguage(), this.getAttCountry(), this.getAttNUser());
			}
		}

		log.trace("END LotStatusUpdate");

		return returnValue;
    }

    /**
     * Comprueba los límites de rescisión de lote del contrato.
     */
    public boolean rescisionCicleStep1(long nContratosComb, Hashtable hstCodCalResultados, ResourceBundle errorBundle) throws Exception
    {

        // Declaraciones locales
        String strWhere = null;
        String strOrderBy = null;
        CencmbContcalLimites cmbContcalLimites = new CencmbContcalLimites();
        CencmbContcalLimDetalle cmbContcalLimDetalle = new CencmbContcalLimDetalle();
        Vector vCmbContCalLimite  = new Vector();
        Vector vCmbContCalLimitesDetalle = new Vector();

        // RESCISION LOTE
        strWhere = " N_CONTRATOS_COMB = " + nContratosComb;
        // Lot rescission uses "RS" sets with condition "LOT". The first set with details that
        // meets setRescissionCicleProcess returns true, and no state is changed.
        strWhere+= " AND COD_TIPO_LIMITE = 'RS'";
        strWhere+= " AND COD_COND_CALIDAD  = 'LOT'";
        strOrderBy = null;

		vCmbContCalLimite = getContCalLimitesByCondition(strWhere, strOrderBy);

        if(vCmbContCalLimite.size() != 0){
		  // Obtiene el CONTCALLIM por codigo contrato
            for (int i = 0; i < vCmbContCalLimite.size(); i++) {

				cmbContcalLimites = (CencmbContcalLimites) vCmbContCalLimite.elementAt(i);

				// Obtiene el CONTCALLIMDETALLE por codigo CONTCALLIM
                strWhere = " N_CONTCAL_LIMITES = " + cmbContcalLimites.getNContcalLimites();
                strOrderBy = " COD_PARAMETRO ";
                vCmbContCalLimitesDetalle = getContCalLimDetalleByCondition(strWhere, strOrderBy);

				if(vCmbContCalLimitesDetalle.size() != 0){
					String strCalculoTotal = cmbContcalLimites.getCalculoTotal();
                    // se produce un error si el campo no tiene valor
                    if (strCalculoTotal == null || strCalculoTotal.equals("")) {
						// An empty calculation type throws key 9, as in the delivery checks.
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));
					}

                    if(setRescissionCicleProcess(vCmbContCalLimitesDetalle,
											hstCodCalResultados,
											strCalculoTotal, errorBundle)) return true;
				}
			}
		}
		return false;

    }

    /**
     * Comprueba los límites de rechazo de lote del contrato y rechaza o valida el lote.
     */
    public boolean rejectCicleStep2(CencmbEntregasLotes cmbEntregasLotes, CencmbUnidadSumin cmbUnidadSumin, Hashtable hstCodCalResultados, ResourceBundle bundle, boolean isCalledToConvertLotes) throws Exception
    {

        // Declaraciones locales
        String strWhere = null;
        String strOrderBy = null;
        CencmbContcalLimites cmbContcalLimites = new CencmbContcalLimites();
        CencmbContcalLimDetalle cmbContcalLimDetalle = new CencmbContcalLimDetalle();
        Vector vCmbContCalLimite  = new Vector();
        Vector vCmbContCalLimDetalle = new Vector();
        // The quality process is built for attNEntregas and attCodVersion, so the lot quality
        // depends on which delivery those fields hold. Its getLoteQuality map is used when not
        // empty; otherwise the caller's 'CML' results are used.
        CenCmbCommonQualityDeliveryProcess pCalidad = new CenCmbCommonQualityDeliveryProcess(this.attConn, this.getAttNEntregas(), this.getAttCodVersion(), this.getAttLanguage(), this.getAttCountry(), this.getAttNUser());
        Hashtable hstCodigosCalidadResultados =  pCalidad.getLoteQuality();

        List listLotesEnt = new ArrayList();
        listLotesEnt.add(new Long(cmbEntregasLotes.getNEntregasLote()));

        long nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb(this.attConn, cmbUnidadSumin.getNUnidadSumin(), listLotesEnt);
        if (nContratosComb == 0) nContratosComb = cmbUnidadSumin.getNContratosComb();

        // Lot rejection uses "RE" sets with condition "LOT".
        strWhere = " N_CONTRATOS_COMB = " + nContratosComb;
        strWhere+= " AND COD_TIPO_LIMITE = 'RE'";
        strWhere+= " AND COD_COND_CALIDAD  = 'LOT'";
        strOrderBy = null;
        vCmbContCalLimite = null;

        String strEstadoLote = cmbEntregasLotes.getCodEstado();

		vCmbContCalLimite = getContCalLimitesByCondition(strWhere, strOrderBy);

        if(vCmbContCalLimite.size() != 0){

            for (int i = 0; i < vCmbContCalLimite.size(); i++) {

                cmbContcalLimites = (CencmbContcalLimites) vCmbContCalLimite.elementAt(i);

                // Obtiene el CONTCALLIMDETALLE por codigo CONTCALLIM
                strWhere = " N_CONTCAL_LIMITES = " + cmbContcalLimites.getNContcalLimites();
                strOrderBy = " COD_PARAMETRO ";
                vCmbContCalLimDetalle = getContCalLimDetalleByCondition(strWhere, strOrderBy);

                if(vCmbContCalLimDetalle.size() != 0){
                    String strCalculoTotal = cmbContcalLimites.getCalculoTotal();
					if(strCalculoTotal == null || strCalculoTotal.equals("")) {
						throw new Exception(bundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));
					}

                    boolean booAction;
                    if (hstCodigosCalidadResultados.isEmpty()) {
                        booAction = this.setRejectCicleProcessLote(vCmbContCalLimDetalle,
                                                              strCalculoTotal,
                                                              hstCodCalResultados);
                    } else {
                          booAction = this.setRejectCicleProcessLote(vCmbContCalLimDetalle,
                                                              strCalculoTotal,
                                                              hstCodigosCalidadResultados);
                      }

                    // A rejecting set marks the lot "REC" with motive "CIL" and returns true at
                    // once. A passing set calls makeActionWhenLotIsNOTRejected with "NOR" and
                    // "CIL", which changes the lot only if it is "REC" for "CIL". The loop then
                    // moves on, so a later set can still reject the lot.
                    if (booAction)
                    {
                          this.makeActionWhenLotIsRejected(cmbEntregasLotes, "CIL", bundle, isCalledToConvertLotes);
                          return true;
                     }
                    else
                    {
                          this.makeActionWhenLotIsNOTRejected(cmbEntregasLotes, "NOR", "CIL", bundle);
                    }
                }
            }
        }
        return false;

    }

    /**
     * Rechaza el lote si se supera el número máximo de entregas rechazadas; si no, y estaba
     * rechazado, lo revalida y convierte sus entregas.
     */
    public boolean numMaxRecDeliveries(CencmbEntregasLotes cmbEntregasLotes, CencmbUnidadSumin cmbUnidadSumin, ResourceBundle bundle, boolean isCalledFromConvertLotes) throws SQLException, Exception {
		
	    // Declaraciones locales
		Vector vCmbEntregasLotes = new Vector(); // LOTE 
		CencmbEntregas cmbEntregas = new CencmbEntregas();
		CencmbContratosComb cmbContratosComb = new CencmbContratosComb();
		CencmbHistoricos cmbHco = new CencmbHistoricos();
        
	    // Eligible when the lot is "NOR" or "CON", or "REC" with motive "NER"; lots in other
	    // states return false with no changes.
	    String strEstadoLote = cmbEntregasLotes.getCodEstado();
		boolean bRechazo = false;
		if(strEstadoLote.equals("REC")) {

            String strMotivoLote = getMotivoRechazo(this.attConn, "LOT" , cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(),bundle);
			bRechazo = (strMotivoLote.equals("NER"));
		}
		if(strEstadoLote.equals("NOR") || strEstadoLote.equals("CON") || bRechazo) {

            String strEstadosRechazo = "('REC')";
            // Counts "REC" deliveries of the lot whose history motive is set and is not "NER".
            long nDeliveriesRejected = getNumDeliveriesWithStatus(cmbEntregasLotes.getNEntregasLote(), strEstadosRechazo, "NER", bundle);

			List listLotesEnt = new ArrayList();
			listLotesEnt.add(new Long(cmbEntregasLotes.getNEntregasLote()));

            long nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb(this.attConn, cmbUnidadSumin.getNUnidadSumin(), listLotesEnt);
            if (nContratosComb == 0) nContratosComb = cmbUnidadSumin.getNContratosComb();

			cmbContratosComb = getContratosCombByKey(nContratosComb, bundle);
            // Rejects when the count exceeds the contract maximum or reaches the lot's delivery
            // count. Example: with a maximum of 2 and 10 deliveries, 3 rejected deliveries reject
            // the lot and 2 do not; with 2 deliveries, 2 rejected reject it.
            if ((nDeliveriesRejected > cmbContratosComb.getNumMaxRechLote()) || (nDeliveriesRejected >= cmbEntregasLotes.getNumEntregas())) {

			    this.makeActionWhenLotIsRejected(cmbEntregasLotes, "NER", bundle, isCalledFromConvertLotes);
                return true;
            }
            else{
			    // Recupera último histórico
                cmbHco = CenCmbSaveHistoric.getHistorico(this.attConn, "LOT", cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion());
                // Otherwise, a lot whose history from getHistorico is "REC" is revalidated with
                // "NOR" for motive "NER" and then offered for conversion. A lot whose history is
                // not "REC" is left as it is.
                if (cmbHco.getCodEstado().equals("REC")) {

					this.makeActionWhenLotIsNOTRejected(cmbEntregasLotes, "NOR", "NER", bundle);

                    // llama al proceso de convertir entregas a pago lotes
					CenCmbCommonDeliveryProcess commonDelivery = new CenCmbCommonDeliveryProcess();

                    // solo se suman las entregas distintas de REC
                    String strWhere = " N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote();
                    strWhere+= " AND FEC_REGUL IS NULL ";
                    strWhere+= " AND COD_ESTADO <> 'REC'" ;
					
					// Quantity to convert: the sum of the payable quantity of unregularized
					// deliveries that are not "REC".
					double dCantidadConvertir = CencmbEntregas.sumCantidadEntPago(this.attConn, strWhere);

					Date dFechaConversion = new Date(cmbEntregasLotes.getFecHorLoteTs().getTime());
					
					// sacar la parte del Date que corresponde con la hora entera-> 09:00:00
					Calendar calendario = Calendar.getInstance();
					calendario.setTime(dFechaConversion);
					// Hour of day as an unpadded string: a lot timestamp at 09:30 gives "9".
					String strHoraConversion = new Integer(calendario.get(Calendar.HOUR_OF_DAY)).toString();
					
					Vector vLotesConvertir = new Vector();
					vLotesConvertir.add(new Long (cmbEntregasLotes.getNEntregasLote()));
					
					// producir la conversión de los lotes del periodo
					if (! isCalledFromConvertLotes) {
					
						// Skipped during lot conversion. A return of 0 revalidates the lot with no
						// target state or motive, restoring its previous valid state and that of
						// its deliveries; any other value makes the lot and its deliveries
						// virtual.
						int intReturn = commonDelivery.PeriodTotalQuantityProcess(this.attConn,cmbUnidadSumin.getNUnidadSumin(), dCantidadConvertir, dFechaConversion, strHoraConversion, vLotesConvertir, this.getAttLanguage(),this.getAttCountry());
						if(intReturn	== 0){
							this.makeActionWhenLotIsNOTRejected(cmbEntregasLotes, null, null, bundle);
						}
						else{
                            this.makeActionWhenLotIsVirtual(cmbEntregasLotes, bundle);
						}
						return false;
					}
			}
		}
	}
        // Every path that does not reject the lot returns false.
        return false;
    }
            
}
