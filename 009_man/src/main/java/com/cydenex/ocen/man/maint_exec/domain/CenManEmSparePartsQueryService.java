/*
 * Answers a spare-parts query by running up to three named queries through
 * CenManVerifications.callQuerySystem and merging their rows into one result list. executeBusiness
 * sets the shared static log and calls executeBusinessImpl, which reads three selector flags from
 * the request and calls exeQueryDirect, exeQueryAssemblies and exeQueryGpoRpto in that fixed
 * order. Each of those packs the request filters into one positional parameter row, runs its query
 * and passes the rows to getListQS, which turns each row into a SparePart. All three share one
 * ListSpareParts and one HashMap of seen keys, so a part/store pair added by an earlier query is
 * not added again. getResult later returns the result object that executeBusinessImpl stored on
 * the ExecuteObject.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmSparePartsQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSparePartsQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSparePartsQueryResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSparePartsQueryResult.ListSpareParts;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.HashMap;
import java.util.Vector;

/**
 * Holds no per-request state in instance fields; the list and the seen-keys map live only for one
 * executeBusinessImpl call and are passed explicitly to the static helpers.
 */
public class CenManEmSparePartsQueryService extends CenManStandardService {

    /**
     * Shared by all instances and threads and reassigned on every executeBusiness call; the static
     * query helpers read it directly, so they rely on executeBusiness having assigned it first,
     * otherwise it is still null.
     */
    public static Log log = null;

    /**
     * Error code passed along with every format failure converted in treatXmlFormatException.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Used both as the resource-bundle key for the user message and as the key given to the
     * converted exception.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Delegates to ObjectAnalyzer, which builds the text from this object's own state.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }



    /**
     * Refreshes the static log before any helper uses it, then brackets the query work with INIT
     * and END trace lines; the END line is not written if executeBusinessImpl throws.
     */
    protected  void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        // Get valid log instance
        log = Log.getInstance();
        log.trace("INIT query SpareParts Store");
        executeBusinessImpl(object);
        log.trace("END query SpareParts Store");
    }


    /**
    * query SpareParts Store
    */
    private void executeBusinessImpl(ExecuteObject object)throws CenBusinessRuleException{

        // Created once per call and passed to every helper, so all three queries append to the
        // same list and check the same map; duplicates are therefore suppressed within one request
        // only.
        ListSpareParts list = new ListSpareParts();
        HashMap hshSpareParts = new HashMap();

        // Each helper reads the request again from the same ExecuteObject rather than receiving it
        // as an argument.
        ICenmanEmSparePartsQueryRequest rq = (ICenmanEmSparePartsQueryRequest)(ICenmanEmSparePartsQueryRequest)object.getRequest();

        try {
            ICenmanEmSparePartsQueryResult result = new CenmanEmSparePartsQueryResultDOMImpl();

            // Each selector is compared with 1 exactly, so 0 or 2 both skip that query. The order
            // direct, assemblies, group decides which copy of a repeated part/store pair is kept:
            // a part returned by both the direct and the group query keeps the fields from the
            // direct row.
            if(rq.getDirecto().longValue()==1)
            {
                exeQueryDirect(object,list,hshSpareParts);
            }
            if(rq.getDespiece().longValue()==1)
            {
                exeQueryAssemblies(object,list,hshSpareParts);
            }
            if(rq.getGrupoRepuestos().longValue()==1)
            {
                exeQueryGpoRpto(object,list,hshSpareParts);
            }
            // If no selector equals 1 the list stays empty, and the empty result is still stored.
            result.setListSpareParts(list);
            // getResult reads this business object back later, so it is set here on the successful
            // path.
            object.setBusinessObject(result);

        } 
        catch (InvalidRequest e){
            // Request parsing errors and result-building errors both go through the same
            // format-error handler.
            treatXmlFormatException(e, object);
        }
        catch (InvalidResult e){
            treatXmlFormatException(e, object);
        }
        catch (CenBusinessRuleException ex) {
            // Business-rule errors raised by the helpers are printed and rethrown unchanged.
            ex.printStackTrace();
            throw (ex);
        }
    }
    /**
     * Builds the 47-value parameter row for the direct query. Slots 0 to 41 mostly pair a filter
     * switch with its value, with null text values sent as "" so those slots never hold null; ids
     * and switches are passed as the request returns them. Slots 42 to 46 carry flags reduced to
     * "1" or "0", except slots 43 and 45 when their fields are present.
     */
    private static void exeQueryDirect(ExecuteObject object ,ListSpareParts list,HashMap hshSpareParts)throws CenBusinessRuleException {
        ICenmanEmSparePartsQueryRequest rq = (ICenmanEmSparePartsQueryRequest)(ICenmanEmSparePartsQueryRequest)object.getRequest();
        // Positions are significant because the row is handed as is to the named query, so adding
        // a slot means shifting every later index.
        Object  obQueryValue[][]= new Object[1][47];
        Vector vecQS = null;
        Vector vecElementos = null;
        int intTotal = 0;

	
        try{
            // Slots 0 and 1 hold switches only; the functional-code value itself goes in slot 5
            // and the item value in slot 2.
            obQueryValue[0][0] = rq.getFiltrarCodFuncional();
            obQueryValue[0][1] = rq.getFiltrarItem();
            if (null ==rq.getItem()){
                obQueryValue[0][2] = "";
            }
            else{
                obQueryValue[0][2] = rq.getItem();
            }
            // The node id and the dependants switch get no "" substitution, unlike the text values
            // around them.
            obQueryValue[0][3] = rq.getIdNodo();
            obQueryValue[0][4] = rq.getFiltrarDependientes();

            if (null ==rq.getCodFuncional()){
                obQueryValue[0][5] = "";
            }
            else{
                obQueryValue[0][5] = rq.getCodFuncional();
            }
            if (null ==rq.getCodAlmacen()){
                obQueryValue[0][6] = "";
            }
            else{
                obQueryValue[0][6] = rq.getCodAlmacen();
            }
            obQueryValue[0][7] = rq.getFiltrarCodAlmacen();

            if (null ==rq.getCodRpto()){
                obQueryValue[0][8] = "";
            }
            else{
                obQueryValue[0][8] = rq.getCodRpto();
            }
            obQueryValue[0][9] = rq.getFiltrarCodRpto();

            if (null ==rq.getDesRpto()){
                obQueryValue[0][10] = "";
            }
            else{
                obQueryValue[0][10] = rq.getDesRpto();
            }
            obQueryValue[0][11] = rq.getFiltrarDesRpto();

            if (null ==rq.getCodRptoAlt()){
                obQueryValue[0][12] = "";
            }
            else{
                obQueryValue[0][12] = rq.getCodRptoAlt();
            }
            obQueryValue[0][13] = rq.getFiltrarCodRptoAlt();		

            if (null ==rq.getDesRptoAlt()){
                obQueryValue[0][14] = "";
            }
            else{
                obQueryValue[0][14] = rq.getDesRptoAlt();
            }
            obQueryValue[0][15] = rq.getFiltrarDesRptoAlt();

            if (null ==rq.getCodEstado()){
                obQueryValue[0][16] = "";
            }
            else{
                obQueryValue[0][16] = rq.getCodEstado();
            }
            obQueryValue[0][17] = rq.getFiltrarCodEstado();

            if (null ==rq.getCodFamilia()){
                obQueryValue[0][18] = "";
            }
            else{
                obQueryValue[0][18] = rq.getCodFamilia();
            }
            obQueryValue[0][19] = rq.getFiltrarCodFamilia();

            if (null ==rq.getCodSubfamilia()){
                obQueryValue[0][20] = "";
            }
            else{
                obQueryValue[0][20] = rq.getCodSubfamilia();
            }
            obQueryValue[0][21] = rq.getFiltrarCodSubfamilia();

            if (null ==rq.getCodClase()){
                obQueryValue[0][22] = "";
            }
            else{
                obQueryValue[0][22] = rq.getCodClase();
            }
            obQueryValue[0][23] = rq.getFiltrarCodClase();

            if (null ==rq.getCodServicio()){
                obQueryValue[0][24] = "";
            }
            else{
                obQueryValue[0][24] = rq.getCodServicio();
            }
            obQueryValue[0][25] = rq.getFiltrarCodServicio();

            if (null ==rq.getCodFabricante()){
                obQueryValue[0][26] = "";
            }
            else{
                obQueryValue[0][26] = rq.getCodFabricante();
            }
            obQueryValue[0][27] = rq.getFiltrarCodFabricante();

            // The group id and its switch are passed as is, with no "" substitution.
            obQueryValue[0][28] = rq.getIdGrupoRpto();
            obQueryValue[0][29] = rq.getFiltrarCodGrupoRpto();

            obQueryValue[0][30] = rq.getFiltrarSuplierName();
            if (null ==rq.getSuplierName()){
                obQueryValue[0][31] = "";
            }
            else{
                obQueryValue[0][31] = rq.getSuplierName();
            }

            obQueryValue[0][32] = rq.getFiltrarPlanoRep();
            if (null ==rq.getPlanoRep()){
                obQueryValue[0][33] = "";
            }
            else{
                obQueryValue[0][33] = rq.getPlanoRep();
            }

            obQueryValue[0][34] = rq.getFiltrarGrupoAlmacen();
            if (null ==rq.getGrupoAlmacen()){
                obQueryValue[0][35] = "";
            }
            else{
                obQueryValue[0][35] = rq.getGrupoAlmacen();
            }

            // From here the pairs are reversed: the value takes the even slot (36, 38, 40) and its
            // switch the odd slot after it (37, 39, 41).
            obQueryValue[0][37] = rq.getFiltrarAlmacenable();
            if (rq.getAlmacenable() == null){
                obQueryValue[0][36] = "";
            }
            else {
                obQueryValue[0][36] = rq.getAlmacenable();
            }

            obQueryValue[0][39] = rq.getFiltrarCodBarras();
            if (rq.getCodBarras() == null){
                obQueryValue[0][38] = "";
            }
            else {
                obQueryValue[0][38] = rq.getCodBarras();
            }
            obQueryValue[0][41] = rq.getFiltrarDesLarga();
            if (rq.getDesLarga() == null){
                obQueryValue[0][40] = "";
            }
            else {
                obQueryValue[0][40] = rq.getDesLarga();
            }

            //Si existe indicador rpto huerfano
            obQueryValue[0][42] = rq.getFiltroRptoHuerfano();
            // Overwrites the raw value stored just above: any non-null, non-zero orphan flag
            // becomes "1", so 5 and 1 both send "1", while null or 0 send "0".
            if (rq.getFiltroRptoHuerfano() != null && rq.getFiltroRptoHuerfano().longValue() != 0){
                obQueryValue[0][42] = "1";
            }
            else {
                obQueryValue[0][42] = "0";
            }




            // Slots 43 to 46 exist only in the direct query. When a field is absent from the
            // request its slot gets "0"; a present usado value is passed as is, not reduced to "1"
            // or "0".
            if (rq.existsUsado())
                obQueryValue[0][43] = rq.getUsado();
            else
                obQueryValue[0][43] = "0";

            // The switch is "1" only when the field is present, non-null and non-zero; absent,
            // null or 0 all give "0".
            if (rq.existsFiltrarUsado())
                if (rq.getFiltrarUsado()!= null && rq.getFiltrarUsado().longValue() != 0)
                    obQueryValue[0][44] = "1";
                else
                    obQueryValue[0][44] = "0";
            else
                obQueryValue[0][44] = "0";

            // Same pattern for the warehouse-type code in slot 45 and its switch in slot 46.
            if (rq.existsCodTipoAlmacen())
                obQueryValue[0][45] = rq.getCodTipoAlmacen();
            else
                obQueryValue[0][45] = "0";

            if (rq.existsFiltrarCodTipoAlmacen())
                if (rq.getFiltrarCodTipoAlmacen()!= null && rq.getFiltrarCodTipoAlmacen().longValue() != 0)
                    obQueryValue[0][46] = "1";
                else
                    obQueryValue[0][46] = "0";
            else
                obQueryValue[0][46] = "0";

            // The query system returns a vector whose first element is the vector of rows; each
            // row is an Object[] that getListQS reads by column position.
            vecQS = CenManVerifications.callQuerySystem(obQueryValue ,"CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD",object,object.getConnection() );
            vecElementos = (Vector) vecQS.elementAt(0);
            intTotal = vecElementos.size();
            // Logs the raw row count, which can be larger than what reaches the list because
            // getListQS skips pairs it has already seen.
            log.trace("CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD rptos:" + intTotal + "--");		
            getListQS(vecElementos,object,list,hshSpareParts);	

        }
        catch (InvalidRequest e){
            // Only InvalidRequest is caught here; InvalidResult raised while building entries is
            // handled inside getListQS.
            treatXmlFormatException(e, object);
        }
    }
    /**
     * Builds the 43-value row for the assemblies query: slots 0 to 42 use the same layout and null
     * handling as exeQueryDirect, without the slots 43 to 46 that only the direct query sends.
     */
    private static void exeQueryAssemblies(ExecuteObject object ,ListSpareParts list,HashMap hshSpareParts)throws CenBusinessRuleException {
        ICenmanEmSparePartsQueryRequest rq = (ICenmanEmSparePartsQueryRequest)(ICenmanEmSparePartsQueryRequest)object.getRequest();
        Object  obQueryValue[][]= new Object[1][43];
        Vector vecQS = null;
        Vector vecElementos = null;
        int intTotal = 0;

		
        try{

            obQueryValue[0][0] = rq.getFiltrarCodFuncional();
            obQueryValue[0][1] = rq.getFiltrarItem();
            if (null ==rq.getItem()){
                obQueryValue[0][2] = "";
            }
            else{
                obQueryValue[0][2] = rq.getItem();
            }
            obQueryValue[0][3] = rq.getIdNodo();
            obQueryValue[0][4] = rq.getFiltrarDependientes();

            if (null ==rq.getCodFuncional()){
                obQueryValue[0][5] = "";
            }
            else{
                obQueryValue[0][5] = rq.getCodFuncional();
            }
            if (null ==rq.getCodAlmacen()){
                obQueryValue[0][6] = "";
            }
            else{
                obQueryValue[0][6] = rq.getCodAlmacen();
            }
            obQueryValue[0][7] = rq.getFiltrarCodAlmacen();

            if (null ==rq.getCodRpto()){
                obQueryValue[0][8] = "";
            }
            else{
                obQueryValue[0][8] = rq.getCodRpto();
            }
            obQueryValue[0][9] = rq.getFiltrarCodRpto();

            if (null ==rq.getDesRpto()){
                obQueryValue[0][10] = "";
            }
            else{
                obQueryValue[0][10] = rq.getDesRpto();
            }
            obQueryValue[0][11] = rq.getFiltrarDesRpto();

            if (null ==rq.getCodRptoAlt()){
                obQueryValue[0][12] = "";
            }
            else{
                obQueryValue[0][12] = rq.getCodRptoAlt();
            }
            obQueryValue[0][13] = rq.getFiltrarCodRptoAlt();		

            if (null ==rq.getDesRptoAlt()){
                obQueryValue[0][14] = "";
            }
            else{
                obQueryValue[0][14] = rq.getDesRptoAlt();
            }
            obQueryValue[0][15] = rq.getFiltrarDesRptoAlt();

            if (null ==rq.getCodEstado()){
                obQueryValue[0][16] = "";
            }
            else{
                obQueryValue[0][16] = rq.getCodEstado();
            }
            obQueryValue[0][17] = rq.getFiltrarCodEstado();

            if (null ==rq.getCodFamilia()){
                obQueryValue[0][18] = "";
            }
            else{
                obQueryValue[0][18] = rq.getCodFamilia();
            }
            obQueryValue[0][19] = rq.getFiltrarCodFamilia();

            if (null ==rq.getCodSubfamilia()){
                obQueryValue[0][20] = "";
            }
            else{
                obQueryValue[0][20] = rq.getCodSubfamilia();
            }
            obQueryValue[0][21] = rq.getFiltrarCodSubfamilia();

            if (null ==rq.getCodClase()){
                obQueryValue[0][22] = "";
            }
            else{
                obQueryValue[0][22] = rq.getCodClase();
            }
            obQueryValue[0][23] = rq.getFiltrarCodClase();

            if (null ==rq.getCodServicio()){
                obQueryValue[0][24] = "";
            }
            else{
                obQueryValue[0][24] = rq.getCodServicio();
            }
            obQueryValue[0][25] = rq.getFiltrarCodServicio();

            if (null ==rq.getCodFabricante()){
                obQueryValue[0][26] = "";
            }
            else{
                obQueryValue[0][26] = rq.getCodFabricante();
            }
            obQueryValue[0][27] = rq.getFiltrarCodFabricante();

            obQueryValue[0][28] = rq.getIdGrupoRpto();
            obQueryValue[0][29] = rq.getFiltrarCodGrupoRpto();

            obQueryValue[0][30] = rq.getFiltrarSuplierName();
            if (null ==rq.getSuplierName()){
                obQueryValue[0][31] = "";
            }
            else{
                obQueryValue[0][31] = rq.getSuplierName();
            }

            obQueryValue[0][32] = rq.getFiltrarPlanoRep();
            if (null ==rq.getPlanoRep()){
                obQueryValue[0][33] = "";
            }
            else{
                obQueryValue[0][33] = rq.getPlanoRep();
            }

            obQueryValue[0][34] = rq.getFiltrarGrupoAlmacen();
            if (null ==rq.getGrupoAlmacen()){
                obQueryValue[0][35] = "";
            }
            else{
                obQueryValue[0][35] = rq.getGrupoAlmacen();
            }

            obQueryValue[0][37] = rq.getFiltrarAlmacenable();
            if (rq.getAlmacenable() == null){
                obQueryValue[0][36] = "";
            }
            else {
                obQueryValue[0][36] = rq.getAlmacenable();
            }

            obQueryValue[0][39] = rq.getFiltrarCodBarras();
            if (rq.getCodBarras() == null){
                obQueryValue[0][38] = "";
            }
            else {
                obQueryValue[0][38] = rq.getCodBarras();
            }
            obQueryValue[0][41] = rq.getFiltrarDesLarga();
            if (rq.getDesLarga() == null){
                obQueryValue[0][40] = "";
            }
            else {
                obQueryValue[0][40] = rq.getDesLarga();
            }
            //Si existe indicador rpto huerfano
            obQueryValue[0][42] = rq.getFiltroRptoHuerfano();
            // Same reduction as the direct query: null or 0 send "0", any other value sends "1".
            if (rq.getFiltroRptoHuerfano() != null && rq.getFiltroRptoHuerfano().longValue() != 0){
                obQueryValue[0][42] = "1";
            }
            else {
                obQueryValue[0][42] = "0";
            }
            // Rows go through the same getListQS and shared map, so part/store pairs already added
            // by the direct query are skipped here.
            vecQS = CenManVerifications.callQuerySystem(obQueryValue ,"CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD",object,object.getConnection() );
            vecElementos = (Vector) vecQS.elementAt(0);
            intTotal = vecElementos.size();
            log.trace("CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD rptos:" + intTotal + "--");		
            getListQS(vecElementos,object,list,hshSpareParts);	
        }
        catch (InvalidRequest e){
            treatXmlFormatException(e, object);
        }	
    }
    /**
     * Builds the 44-value row for the spare-parts-group query, whose layout differs from the other
     * two: the functional-code switch and value come first at 0 and 1, the item pair at 2 and 3,
     * the dependants switch at 4, the functional node id at 5 and the node id at 6, and every
     * later field sits one slot higher than in exeQueryDirect.
     */
    private static void exeQueryGpoRpto(ExecuteObject object ,ListSpareParts list,HashMap hshSpareParts)throws CenBusinessRuleException {
        ICenmanEmSparePartsQueryRequest rq = (ICenmanEmSparePartsQueryRequest)(ICenmanEmSparePartsQueryRequest)object.getRequest();
        Object  obQueryValue[][]= new Object[1][44];
        Vector vecQS = null;
        Vector vecElementos = null;
        int intTotal = 0;

        try{
            obQueryValue[0][0] = rq.getFiltrarCodFuncional();
            if (null ==rq.getCodFuncional()){
                obQueryValue[0][1] = "";
            }
            else{
                obQueryValue[0][1] = rq.getCodFuncional();
            }
            obQueryValue[0][2] = rq.getFiltrarItem();
            if (null ==rq.getItem()){
                obQueryValue[0][3] = "";
            }
            else{
                obQueryValue[0][3] = rq.getItem();
            }
            obQueryValue[0][4] = rq.getFiltrarDependientes();
            // Only this query sends the functional node id.
            obQueryValue[0][5] = rq.getIdNodoFuncional();
            obQueryValue[0][6] = rq.getIdNodo();
            if (null ==rq.getCodAlmacen()){
                obQueryValue[0][7] = "";
            }
            else{
                obQueryValue[0][7] = rq.getCodAlmacen();
            }
            obQueryValue[0][8] = rq.getFiltrarCodAlmacen();

            if (null ==rq.getCodRpto()){
                obQueryValue[0][9] = "";
            }
            else{
                obQueryValue[0][9] = rq.getCodRpto();
            }
            obQueryValue[0][10] = rq.getFiltrarCodRpto();

            if (null ==rq.getDesRpto()){
                obQueryValue[0][11] = "";
            }
            else{
                obQueryValue[0][11] = rq.getDesRpto();
            }
            obQueryValue[0][12] = rq.getFiltrarDesRpto();

            if (null ==rq.getCodRptoAlt()){
                obQueryValue[0][13] = "";
            }
            else{
                obQueryValue[0][13] = rq.getCodRptoAlt();
            }
            obQueryValue[0][14] = rq.getFiltrarCodRptoAlt();		

            if (null ==rq.getDesRptoAlt()){
                obQueryValue[0][15] = "";
            }
            else{
                obQueryValue[0][15] = rq.getDesRptoAlt();
            }
            obQueryValue[0][16] = rq.getFiltrarDesRptoAlt();

            if (null ==rq.getCodEstado()){
                obQueryValue[0][17] = "";
            }
            else{
                obQueryValue[0][17] = rq.getCodEstado();
            }
            obQueryValue[0][18] = rq.getFiltrarCodEstado();

            if (null ==rq.getCodFamilia()){
                obQueryValue[0][19] = "";
            }
            else{
                obQueryValue[0][19] = rq.getCodFamilia();
            }
            obQueryValue[0][20] = rq.getFiltrarCodFamilia();

            if (null ==rq.getCodSubfamilia()){
                obQueryValue[0][21] = "";
            }
            else{
                obQueryValue[0][21] = rq.getCodSubfamilia();
            }
            obQueryValue[0][22] = rq.getFiltrarCodSubfamilia();

            if (null ==rq.getCodClase()){
                obQueryValue[0][23] = "";
            }
            else{
                obQueryValue[0][23] = rq.getCodClase();
            }
            obQueryValue[0][24] = rq.getFiltrarCodClase();

            if (null ==rq.getCodServicio()){
                obQueryValue[0][25] = "";
            }
            else{
                obQueryValue[0][25] = rq.getCodServicio();
            }
            obQueryValue[0][26] = rq.getFiltrarCodServicio();

            if (null ==rq.getCodFabricante()){
                obQueryValue[0][27] = "";
            }
            else{
                obQueryValue[0][27] = rq.getCodFabricante();
            }
            obQueryValue[0][28] = rq.getFiltrarCodFabricante();

            obQueryValue[0][29] = rq.getIdGrupoRpto();
            obQueryValue[0][30] = rq.getFiltrarCodGrupoRpto();

            obQueryValue[0][31] = rq.getFiltrarSuplierName();
            if (null ==rq.getSuplierName()){
                obQueryValue[0][32] = "";
            }
            else{
                obQueryValue[0][32] = rq.getSuplierName();
            }

            obQueryValue[0][33] = rq.getFiltrarPlanoRep();
            if (null ==rq.getPlanoRep()){
                obQueryValue[0][34] = "";
            }
            else{
                obQueryValue[0][34] = rq.getPlanoRep();
            }

            obQueryValue[0][35] = rq.getFiltrarGrupoAlmacen();
            if (null ==rq.getGrupoAlmacen()){
                obQueryValue[0][36] = "";
            }
            else{
                obQueryValue[0][36] = rq.getGrupoAlmacen();
            }

            // The reversed value-then-switch pairs here occupy 37/38, 39/40 and 41/42, one slot
            // higher than in the other queries.
            obQueryValue[0][38] = rq.getFiltrarAlmacenable();
            if (rq.getAlmacenable() == null){
                obQueryValue[0][37] = "";
            }
            else {
                obQueryValue[0][37] = rq.getAlmacenable();
            }

            obQueryValue[0][40] = rq.getFiltrarCodBarras();
            if (rq.getCodBarras() == null){
                obQueryValue[0][39] = "";
            }
            else {
                obQueryValue[0][39] = rq.getCodBarras();
            }
            obQueryValue[0][42] = rq.getFiltrarDesLarga();
            if (rq.getDesLarga() == null){
                obQueryValue[0][41] = "";
            }
            else {
                obQueryValue[0][41] = rq.getDesLarga();
            }

            // Unlike the other two queries, the orphan flag is sent as its decimal text rather
            // than reduced to "1": a value of 2 is sent as "2", and only null falls back to "0".
            if (rq.getFiltroRptoHuerfano() != null){
                obQueryValue[0][43] = String.valueOf(rq.getFiltroRptoHuerfano());
            }
            else{
                obQueryValue[0][43] = "0";
            }


            // Runs last, so its rows only add part/store pairs that the earlier queries in this
            // request did not return.
            vecQS = CenManVerifications.callQuerySystem(obQueryValue ,"CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD",object,object.getConnection() );
            vecElementos = (Vector) vecQS.elementAt(0);
            intTotal = vecElementos.size();
            log.trace("CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD rptos:" + intTotal + "--");	
            getListQS(vecElementos,object,list,hshSpareParts);	
        }
        catch (InvalidRequest e){
            treatXmlFormatException(e, object);
        }	
    }
    /**
     * Converts query rows into SparePart entries and appends them to the shared list. Each row
     * needs at least 32 columns; columns 10 and 29 are not read. Optional text columns map null to
     * "", and the numeric columns 26, 30 and 31 map null to 0.
     */
    private static void getListQS(Vector vecElementos,ExecuteObject object,ListSpareParts list,HashMap hshSpareParts) throws CenBusinessRuleException{

        int intTotal = 0;
        String strSparePartStore = "";

        try{
            intTotal = vecElementos.size();

            for(int i=0; i<intTotal;i++)
            {
                Object objRow[] = (Object[])vecElementos.elementAt(i);

                // The duplicate key is the text of column 0 followed directly by column 8, for
                // example id 123 and store "A1" give "123A1"; a null store contributes the text
                // "null".
                strSparePartStore =""+objRow[0]+""+objRow[8];   //idrpto+alm

                // The map is used as a set: key and value are the same string.
                if(!hshSpareParts.containsKey(strSparePartStore))
                { hshSpareParts.put(strSparePartStore,strSparePartStore);

                  ListSpareParts.SparePart sp = new ListSpareParts.SparePart();

                  // Column 0 has to be numeric text; a null or non-numeric id throws
                  // NumberFormatException, which is not an InvalidResult and so propagates to the
                  // caller.
                  sp.setIDRPTO(new Long(String.valueOf(objRow[0])));
                  if(objRow[1]!=null){sp.setCODRPTOALT(String.valueOf(objRow[1]));}else{sp.setCODRPTOALT("");}
                  if(objRow[2]!=null){sp.setDESRPTOALT(String.valueOf(objRow[2]));}else{sp.setDESRPTOALT("");}
                  // Columns 3 and 7 are copied without a null check, so a null here becomes the
                  // text "null" rather than "".
                  sp.setCODRPTO(String.valueOf(objRow[3]));
                  if(objRow[4]!=null){sp.setSERVICIO(String.valueOf(objRow[4]));}else{sp.setSERVICIO("");}
                  if(objRow[5]!=null){sp.setFABRICANTE(String.valueOf(objRow[5]));}else{sp.setFABRICANTE("");}
                  if(objRow[6]!=null){sp.setESTADO(String.valueOf(objRow[6]));}else{sp.setESTADO("");}
                  sp.setDESRPTO(String.valueOf(objRow[7]));
                  if(objRow[8]!=null){sp.setALMACEN(String.valueOf(objRow[8]));}else{sp.setALMACEN("");}
                  if(objRow[9]!=null){sp.setCODALMACEN(String.valueOf(objRow[9]));}else{sp.setCODALMACEN("");}
                  // The node id comes from column 11, not 10, and is parsed like the part id, so
                  // it also has to be numeric.
                  sp.setIDNODO(new Long(String.valueOf(objRow[11])));
                  if(objRow[12]!=null){sp.setREFFABRICANTE(String.valueOf(objRow[12]));}else{sp.setREFFABRICANTE("");}
                  if(objRow[13]!=null){sp.setDESNODAL(String.valueOf(objRow[13]));}else{sp.setDESNODAL("");}
                  if(objRow[14]!=null){sp.setCODINDISPONIBILIDAD(String.valueOf(objRow[14]));}else{sp.setCODINDISPONIBILIDAD("");}
                  if(objRow[15]!=null){sp.setPLANOREP(String.valueOf(objRow[15]));}else{sp.setPLANOREP("");}
                  if(objRow[16]!=null){sp.setPLANOAF(String.valueOf(objRow[16]));}else{sp.setPLANOAF("");}
                  if(objRow[17]!=null){sp.setMATERIAL(String.valueOf(objRow[17]));}else{sp.setMATERIAL("");}
                  if(objRow[18]!=null){sp.setINSTALADOPLANTA(String.valueOf(objRow[18]));}else{sp.setINSTALADOPLANTA("");}
                  if(objRow[19]!=null){sp.setINTERCAMBIABLES(String.valueOf(objRow[19]));}else{sp.setINTERCAMBIABLES("");}
                  if(objRow[20]!=null){sp.setSUPLIERNAME(String.valueOf(objRow[20]));}else{sp.setSUPLIERNAME("");}
                  if(objRow[21]!=null){sp.setSUPLIERPARTNUMBER(String.valueOf(objRow[21]));}else{sp.setSUPLIERPARTNUMBER("");}
                  if(objRow[22]!=null){sp.setDESUMEDIDA(String.valueOf(objRow[22]));}else{sp.setDESUMEDIDA("");}
                  if(objRow[23]!=null){sp.setGRUPOREPUESTOS(String.valueOf(objRow[23]));}else{sp.setGRUPOREPUESTOS("");}
                  if(objRow[24]!=null){sp.setOBSERVACIONES(String.valueOf(objRow[24]));}else{sp.setOBSERVACIONES("");}
                  if(objRow[25]!=null){sp.setCODBARRAS(String.valueOf(objRow[25]));}else{sp.setCODBARRAS("");}
                  // The ALMACENABLE column is parsed as a Long from its text form; a non-numeric
                  // value throws NumberFormatException.
                  if(objRow[26]!=null){sp.setALMACENABLE(Long.valueOf(String.valueOf(objRow[26])));}else{sp.setALMACENABLE(new Long(0));}
                  if(objRow[27]!=null){sp.setDESLARGA(String.valueOf(objRow[27]));}else{sp.setDESLARGA("");}
                  if(objRow[28]!=null){sp.setDESUNCOMPRA(String.valueOf(objRow[28]));}else{sp.setDESUNCOMPRA("");}
                  // Columns are read out of order here: 31 feeds PTOPEDIDO and 30 feeds
                  // STOCKDISPONIBLE, both parsed as Double from their text and defaulting to 0.
                  if(objRow[31]!=null){sp.setPTOPEDIDO(Double.valueOf(String.valueOf(objRow[31])));}else{sp.setPTOPEDIDO(new Double(0));}
                  if(objRow[30]!=null){sp.setSTOCKDISPONIBLE(new Double(String.valueOf(objRow[30])));}else{sp.setSTOCKDISPONIBLE(new Double(0));}
                  // Only rows with a new key reach this line, so the list holds at most one entry
                  // per id/store pair across all queries of the request.
                  list.addSparePart(sp);

                }

            }
        }
        catch (InvalidResult e){
            // Setters or addSparePart reporting InvalidResult go through the common format-error
            // path.
            treatXmlFormatException(e, object);
        }
    }

    /**
     * Shared handler for format errors: looks up the localized message under the InvalidXMLFormat
     * key, rolls back the ExecuteObject's work, logs the error text at info level and passes the
     * exception to the converter with code -100. It fetches Log.getInstance() itself, so it does
     * not depend on the static log field.
     */
    private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException
    {
        String strKey = _INVALID_XML_FORMAT;
        String strMessage = object.getBundleValue(strKey);
        // Rollback comes before the conversion call, so it runs whatever that call then does.
        object.rollback();
        Log.getInstance().info("Error:" + e.getLocalizedMessage());
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);

    }
    /**
     * Reads back the object that executeBusinessImpl stored on the same ExecuteObject, so it is
     * meant to be called after executeBusiness has completed for that object.
     */
    protected Result getResult(ExecuteObject object)throws CenBusinessRuleException {
        ICenmanEmSparePartsQueryResult result = (ICenmanEmSparePartsQueryResult)object.getBusinessObject();
        return result;
    }
}
