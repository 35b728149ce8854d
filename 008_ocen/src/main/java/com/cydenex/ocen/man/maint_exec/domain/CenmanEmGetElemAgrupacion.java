/*
 * Serves a maintenance request that carries a list of work orders (OTs) and a connection node. For
 * each OT it sets two validation flags and collects the OT's grouping elements, then stores the
 * assembled result on the ExecuteObject for getResult to return. executeBusiness wraps
 * executeBusinessImpl, turns request, result, format, SQL and business exceptions into
 * CenBusinessRuleException, and attempts a rollback of the connection in every case.
 * executeBusinessImpl calls getElementDetail at most once, only when some OT has element "ML". It
 * calls checkDifElementCentral for those OTs and ofGetElementAgrup for every OT, and
 * ofGetElementAgrup keeps only rows that validaNodoDescendente places on the connection node's
 * path.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGetElementDetailHelper;
import com.cydenex.ocen.bdi.persistence.CenBdiElementDetailData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmGetElemAgrupacionRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmGetElemAgrupacionResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetElemAgrupacionRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetElemAgrupacionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Obtiene los elementos que se encuentran en las agrupaciones de los lugares
 * especificados en la OT, junto con los datos de validación de la reconexión.
 */

public class CenmanEmGetElemAgrupacion extends CenManStandardService {

    /**
     * Bundle key for the malformed-message text, also passed as the error key when exceptions are
     * converted.
     */
    private static final String _INV_XML_FORM = "InvalidXMLFormat";

    /**
     * Value formatted into the InvalidXMLFormat message for request-side errors.
     */
    private static final int _INPUT = 0;
    /**
     * Error code given to every CenBusinessRuleException built in this class.
     */
    private static final int _ERROR_BUSS_CODE = -100;
    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
    
    /**
     * Bundle key for the error raised when the connection node's functional code matches no
     * element; the message is formatted with that code.
     */
    private static final String CEN_ERR_COD_FUNC_NOT_FOUND = "CodFunctionalNotFound";

    /**
     * Lógica de negocio
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        try {
            executeBusinessImpl(object);
        } catch (InvalidRequest e) {
            // Request errors get the bundle message formatted with _INPUT.
            String strMessage = String_helper.format(object.getBundleValue(_INV_XML_FORM), _INPUT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSS_CODE, _INV_XML_FORM, strMessage);
        } catch (InvalidResult e) {
            // Result errors use the bundle message unformatted.
            String strMessage = object.getBundleValue(_INV_XML_FORM);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSS_CODE, _INV_XML_FORM, strMessage);
        } catch (MissingMandatoryFieldException e) {
            // treatXmlFormatException always throws, so this branch never returns normally.
            treatXmlFormatException(e, object);
        } catch (InvalidValueFormatException exc) {
            // The exception is logged before it is converted.
            Log.getInstance().error(exc.toString());
            String strMessage = String_helper.format(object.getBundleValue(_INV_XML_FORM),Integer.valueOf(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSS_CODE, _INV_XML_FORM, strMessage);
        }catch (SQLException exc) {
            // The SQL exception is not wrapped; the bundle text fills both descriptions.
            throw new CenBusinessRuleException(_ERROR_BUSS_CODE,
                                               object.getBundleValue(_ERROR_SQL),
                                               object.getBundleValue(_ERROR_SQL));
        } catch (BusinessRuleException e){  
        	Log.getInstance().info("Error:"+e.getExtendedErrorDescription());
        	// An existing CenBusinessRuleException is rethrown unchanged and keeps its own code.
        	// Any other business error is rebuilt with code -100 and its descriptions.
        	if (e instanceof CenBusinessRuleException) {
        		throw (CenBusinessRuleException) e;
        	}
        	throw new CenBusinessRuleException(_ERROR_BUSS_CODE,
        	                                   e.getErrorDescription(),
        	                                   e.getErrorDescription(),
        	                                   e.getExtendedErrorDescription());
        }finally {
            // Runs on success too, so any uncommitted change on the connection is discarded. A
            // failed rollback is only logged, so the original exception or normal return stands.
            try {
                object.getConnection().rollback();
            } catch (SQLException e) {
                Log.getInstance().info("Error rollback.");
            }      
        }
    }

    /**
     * Lógica de negocio.
     */
    private void executeBusinessImpl(ExecuteObject object)
            throws InvalidResult, MissingMandatoryFieldException,
            InvalidValueFormatException, InvalidRequest,BusinessRuleException, SQLException {
    	// Becomes true if any OT in the request has element "ML"; it decides whether the element
    	// detail is fetched.
    	boolean boConsultaDatosElem=false;
    	CenBdiElementDetailData	elementData=null;
        // Both flags start true and are reported per OT.
        boolean 	boValidaTypeElem=true;
        boolean 	boValidaDifElem=true;
        
        CenmanEmGetElemAgrupacionRequestDOMImpl rq = (CenmanEmGetElemAgrupacionRequestDOMImpl)object.getRequest();
        ICenmanEmGetElemAgrupacionRequest.ListaOts rqListaOts = null;
        // This initial object is replaced by each loop's getOts(i).
        ICenmanEmGetElemAgrupacionRequest.ListaOts.Ots rqOts = new ICenmanEmGetElemAgrupacionRequest.ListaOts.Ots();
        ICenmanEmGetElemAgrupacionResult rs = new CenmanEmGetElemAgrupacionResultDOMImpl();
        ICenmanEmGetElemAgrupacionResult.ListaOts rsListaOts = new ICenmanEmGetElemAgrupacionResult.ListaOts();
        ICenmanEmGetElemAgrupacionResult.ListaOts.Ots rsOts = new ICenmanEmGetElemAgrupacionResult.ListaOts.Ots();
        ICenmanEmGetElemAgrupacionResult.ListElemAgrup rsListElemAgrup = new ICenmanEmGetElemAgrupacionResult.ListElemAgrup();
        // Valida los campos obligatorios.
        rq.validateMandatoryFields();
        
        rqListaOts = rq.getListaOts();
       
        rs.setUser(object.getRequest().getUser());
        
        // Both blacklists are semicolon-separated strings. Element types are compared as text, and
        // node entries are parsed as longs.
        String strElemBlackList = CenManShared.getElementBlackListPts();
        String [] lstElemBlack = strElemBlackList.split(";");
        String strNodesBlackList = CenManShared.getNodesBlackListPts();
        String [] listNodesBlack =strNodesBlackList.split(";");
         
        // The first pass only decides whether the detail lookup is needed, so it runs once per
        // request however many OTs are "ML".
        int iTam=rqListaOts.getOtsCount();
        for(int i=0;i<iTam; i++){
        	rqOts = rqListaOts.getOts(i);
        	if("ML".equals(rqOts.getElemento())){
        		boConsultaDatosElem=true;
        	}
        }
        
        if(boConsultaDatosElem){
        	elementData = getElementDetail(rq,object);
        }
        
        // The second pass builds one result entry per requested OT, in request order.
        iTam=rqListaOts.getOtsCount();
        for(int i=0;i<iTam; i++){
        	rqOts = rqListaOts.getOts(i);
        	if("ML".equals(rqOts.getElemento())){
        		if(elementData!=null){
        			// An element type that equals any blacklist entry clears the type validation.
        			for(int j=0; j<lstElemBlack.length; j++){
                		if (lstElemBlack[j].equals(elementData.getTypeElement())){
                			boValidaTypeElem=false;
                		}
                	}
        			// Each node entry is compared with the request's connection node id. For
        			// example, list "10;20" with node id 20 sets the flag to false.
        			for(int k=0; k<listNodesBlack.length; k++){
        				if(Long.valueOf(listNodesBlack[k]).longValue() == rq.getIdNodoConexion()){
        					boValidaTypeElem=false; 
        				}
        			}
        		}
        		boValidaDifElem=checkDifElementCentral(rqOts.getIdOt(),object);
        	}else{
        		// Non-"ML" OTs always report both validations as true.
        		boValidaTypeElem=true;
				boValidaDifElem=true;
        	}
        	// A fresh result entry is created for each OT, so entries added to the list never
        	// share an object.
        	rsOts = new ICenmanEmGetElemAgrupacionResult.ListaOts.Ots();
        	rsOts.setIdOt(rqOts.getIdOt());
        	rsOts.setValidacionTipoElem(boValidaTypeElem);
        	rsOts.setValidacionDifElem(boValidaDifElem);
        	rsListaOts.addOts(rsOts);
        	// Queried for every OT, using the connection node code to filter the rows.
        	rsListElemAgrup=ofGetElementAgrup(rqOts.getIdOt(),object,rq.getCodNodoConexion());
        }
        
        rs.setListaOts(rsListaOts);
        rs.setListElemAgrup(rsListElemAgrup);
        // getResult reads this object back.
        object.setBusinessObject(rs);
   	}
    
    /**
     * Crea el objeto Result
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    	// Returns the object stored by executeBusinessImpl.
    	ICenmanEmGetElemAgrupacionResult result =(ICenmanEmGetElemAgrupacionResult) object.getBusinessObject();
    	
        return result;
    }
    /**
     * Obtiene los datos de un elemento a partir de su código funcional
     */
    public static CenBdiElementDetailData getElementDetail(CenmanEmGetElemAgrupacionRequestDOMImpl rq,ExecuteObject object)throws InvalidRequest,InvalidResult, BusinessRuleException, SQLException {
    	String strIdSecElementos="";
        String strIdSecInventario="";
        String strWhere = "";

        // Se escapan las comillas simples del código funcional dentro del literal SQL
        String strCodNodo = rq.getCodNodoConexion() == null ? null : rq.getCodNodoConexion().replace("'", "''");
    	// The code was escaped above, so A'B becomes 'A''B' in the filter.
    	strWhere = "COD_FUNCIONAL" + " = '" + strCodNodo + "'";
    	// The company id is appended unquoted, as a number.
    	strWhere += " AND " + "ID_SECUENCIAL_EMPRESA" + " = " + rq.getIdCompany() + " ";
    	Vector elements;
    	elements = CenbdeElementos.search(object.getConnection(),	strWhere, null);
        // Comprobar que el código funcional del nodo conexión existe
        if (elements.isEmpty()) {
            // The message argument is the raw, unescaped code, and the error code is 100.
            Object[] registerNotFound = new Object[] {rq.getCodNodoConexion()};
            throw new BusinessRuleException(((CenBdiResourceBundle)object.getBundle()).getString(CEN_ERR_COD_FUNC_NOT_FOUND, registerNotFound), 100L);
        }
        // Only the first matching element is used when several match.
        CenbdeElementos elementos = (CenbdeElementos) elements.elementAt(0);
        strIdSecElementos = String.valueOf(elementos.getIdSecuencialElementos());
        
        // A null inventory id is passed to the detail helper as an empty string.
        if (elementos.isNullIdSecuencialInventario()) {
            strIdSecInventario = "";
        } else {
            strIdSecInventario = String.valueOf(elementos.getIdSecuencialInventario());
        }

        // The header is built from the request and the shared connection, so the detail query uses
        // the same connection.
        CenRqHeaderData header = new CenRqHeaderData(rq, object.getConnection());
        CenBdiElementDetailData elementDetailData = CenBdiGetElementDetailHelper.getDetail(header, strIdSecElementos, strIdSecInventario, 1);
        return elementDetailData;
    }

    /**
     * Comprobar si existe más de un tipo de elemento en la Ot
     */
	public static boolean checkDifElementCentral(Long lIdOt,ExecuteObject object ) throws CenBusinessRuleException{
		// The central element type fills both parameters of the query.
		String strTipoElemCentral=CenManShared.getManTipoElementoCentral();
		boolean boValidaDifElement=false;
		Object [][] obQueryValue = new Object[1][2];
		obQueryValue[0][0] = strTipoElemCentral;
		obQueryValue[0][1] = strTipoElemCentral;
		// The first element of the returned vector holds the result rows.
		Vector vecQS=CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_CENTRAL_ELEMENTS_OT_METHOD", object, object.getConnection());
		Vector vecElementos=(Vector)vecQS.elementAt(0);
		// True only when the query returns more than one row; zero or one row gives false.
		if(vecElementos.size()>1){
			boValidaDifElement=true;
		}
		return boValidaDifElement;
	}
	
	/**
     * Consulta los elementos de agrupación para la OT
     */
	public static ICenmanEmGetElemAgrupacionResult.ListElemAgrup ofGetElementAgrup(Long lIdOt,ExecuteObject object, String strNodoConexion) throws CenBusinessRuleException, InvalidResult{
	    ICenmanEmGetElemAgrupacionResult.ListElemAgrup rsListaElemAgrup = new ICenmanEmGetElemAgrupacionResult.ListElemAgrup();
	    ICenmanEmGetElemAgrupacionResult.ListElemAgrup.ElemAgrup rsElemAgrup = null;
	    // Recomputed only for rows whose functional code (column 5) is present.
	    boolean lbNodoDep=true;
		Object [][] obQueryValue = new Object[1][1];
		// The OT id is the only query parameter.
		obQueryValue[0][0] = lIdOt;
		Vector vecQS=CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_METHOD", object, object.getConnection());
		Vector vecElementos=(Vector)vecQS.elementAt(0);
		
               
        int intTotal = vecElementos.size();
        for (int i = 0; i < intTotal; i++) {
            // Row columns are 0 OT id, 1 OT number, 2 grouping id, 3 element sequence id, 4
            // inventory sequence id, 5 functional code, 6 functional name, 7 ITEMF, 8 grouping
            // description, 9 grouping functional code, and 10 grouping element sequence id.
            // Numeric columns go through String to Long, so non-numeric text throws
            // NumberFormatException. A null column leaves its field unset.
            Object[] objRow = ((Vector) vecElementos.elementAt(i)).toArray();
            rsElemAgrup= new ICenmanEmGetElemAgrupacionResult.ListElemAgrup.ElemAgrup();
            // The functional code is read first because it drives the descent check that decides
            // inclusion.
            if (objRow[5] != null){
            	rsElemAgrup.setCODFUNCIONAL(String.valueOf(objRow[5]));
            	lbNodoDep=validaNodoDescendente(strNodoConexion,String.valueOf(objRow[5]),object);
            }
            if (objRow[0] != null){
            	rsElemAgrup.setIDOT(Long.valueOf(String.valueOf(objRow[0])));
            }
            
            if (objRow[1] != null){
            	rsElemAgrup.setNUMOT(Long.valueOf(String.valueOf(objRow[1])));
            }
               
            if (objRow[2] != null){
            	rsElemAgrup.setIDAGRUPACION(Long.valueOf(String.valueOf(objRow[2])));
            }      
            
            if(objRow[3] != null){
            	rsElemAgrup.setIDSECUENCIALELEMENTOS(Long.valueOf(String.valueOf(objRow[3])));
            }
                
            if(objRow[4] != null){
            	rsElemAgrup.setIDSECUENCIALINVENTARIO(Long.valueOf(String.valueOf(objRow[4])));
            }
            
            if(objRow[6] != null){
            	rsElemAgrup.setNOMFUNCIONAL(String.valueOf(objRow[6]));
            }
               
            if(objRow[7] != null){
            	rsElemAgrup.setITEMF(String.valueOf(objRow[7]));
            }
            
            if(objRow[8] != null){
            	rsElemAgrup.setDESAGRUPACION(String.valueOf(objRow[8]));
            }
               
            if(objRow[9] != null){
            	rsElemAgrup.setCODFUNCIONALAGRUP(String.valueOf(objRow[9]));
            }
             
            if(objRow[10] != null){
            	rsElemAgrup.setIDSECELEMAGRUP(Long.valueOf(String.valueOf(objRow[10])));
            }
            
            // Rows that are not on the connection node's path are dropped.
            if(lbNodoDep){
            	rsListaElemAgrup.addElemAgrup(rsElemAgrup);
            }
        }
        return rsListaElemAgrup;
	}
	
	
	/**
     * Consultar si la  reconexión se encuentra en el camino de Descendencia del elemento.
     */
	public static boolean validaNodoDescendente(String strNodoInicio, String strNodoFin,ExecuteObject object)throws CenBusinessRuleException{
		String strCodFuncional="";
		boolean lbCamino=true;
		
		Object [][] obQueryValue = new Object[1][3];
        // The parameters are 1, the element code as the end node, and the connection code as the
        // start node.
        obQueryValue[0][0] = 1;
    	obQueryValue[0][1] = strNodoFin;
    	obQueryValue[0][2] = strNodoInicio;
    	Vector vecQS=CenManVerifications.callQuerySystem(obQueryValue, "CENBDI_BDI_INFO_CAMINO", object, object.getConnection());
		Vector vecElementos=(Vector)vecQS.elementAt(0);
		
        int intTotal = vecElementos.size();
        // With no path rows the result stays true, so the element is kept.
        if(intTotal>0){
	        Object[] objRow = ((Vector) vecElementos.elementAt(0)).toArray();
	        // Only column 2 of the first row is checked. If it is null, strCodFuncional stays
	        // empty and the prefix test fails unless strNodoInicio is empty.
	        if(objRow[2] != null){
	        	strCodFuncional=String.valueOf(objRow[2]);
	        }
	        // The element is kept only if that code starts with the start node code. For example,
	        // start "N1" with "N1-A" gives true, and with "N2" gives false.
	        if(strCodFuncional==null || (strCodFuncional!=null && !strCodFuncional.startsWith(strNodoInicio))){
	        	lbCamino=false;
	        }
        }
		
		return lbCamino;
		
	}
    /**
     * Trata una excepción de formato del mensaje de entrada.
     *  @param exc excepción producida
     */
    private static void treatXmlFormatException(Exception exc, ExecuteObject object)
            throws CenBusinessRuleException {

        // The message is read before the rollback. executeBusiness's finally block then rolls back
        // a second time.
        String strMessage = object.getBundleValue(_INV_XML_FORM);
        object.rollback();
        throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSS_CODE,
                                                           _INV_XML_FORM, strMessage);
    }
}
