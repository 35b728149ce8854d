/*
 * Builds a virtual tree as an XML-like string for either a measures request or an alarm request,
 * and stores it in a result object on the execution context. executeBusiness picks a path by the
 * request's concrete class and validates mandatory fields. It then runs one query through
 * CenMamVerifications.callQuerySystem and turns each returned row into a bean. The beans are
 * linked in a map keyed by tree element id, where each entry holds its children's keys, so rows
 * can arrive in any order. Rendering starts from the requested node id and recurses depth first,
 * emitting one Root element with nested Row elements. getResult reads back what executeBusiness
 * stored in the context, so it only sees this service's output after executeBusiness has run.
 */
package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.servlets.CenMamVirtualTreeServiceAlarmRequestDOMImpl;
import com.cydenex.ocen.mam.common.servlets.CenMamVirtualTreeServiceRequestDOMImpl;
import com.cydenex.ocen.mam.common.servlets.CenMamVirtualTreeServiceResultDOMImpl;
import com.cydenex.ocen.mam.common.servlets.ICenMamVirtualTreeServiceAlarmRequest;
import com.cydenex.ocen.mam.common.servlets.ICenMamVirtualTreeServiceRequest;
import com.cydenex.ocen.mam.common.servlets.ICenMamVirtualTreeServiceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class CenMamVirtualTreeService extends CenMamStandardService{
	/**
	 * Query system method name passed to callQuerySystem for the measures tree query.
	 */
	protected static final String _METHOD_NAME_MEASURES  = "CENMAM_VIRTUAL_TREE_MEASURES_METHOD";
    /**
     * Query system method name passed to callQuerySystem for the alarm tree query.
     */
    protected static final String _METHOD_NAME_ALARMS  = "CENMAM_VIRTUAL_TREE_ALARMS_METHOD";

	/**
	 * Delegates to executeBusinessImpl, which leaves the result in the context's business object
	 * for getResult.
	 */
	protected final void executeBusiness(ExecuteObject context) throws CenBusinessRuleException  {
		executeBusinessImpl(context);
	}

	/**
	 * Casts the context's business object to Result; before executeBusiness has run, this returns
	 * whatever the context held.
	 */
	protected final Result getResult(ExecuteObject context) throws CenBusinessRuleException {
		Result result = (Result)context.getBusinessObject();
		return result;
	}

	/**
	 * A request whose class is neither the measures nor the alarm DOM implementation skips both
	 * branches and leaves stArbol null, yet a result is still created and stored with a null tree.
	 * Checked failures from validation, querying or database access are logged and rethrown as
	 * CenBusinessRuleException through CenMamTreatExceptions, using the context's bundle.
	 */
	private static void executeBusinessImpl(ExecuteObject context) throws CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		ICenMamVirtualTreeServiceResult result = null;
	    String stArbol = null;

		try {
			if(context.getRequest() instanceof CenMamVirtualTreeServiceRequestDOMImpl) {
                
                ICenMamVirtualTreeServiceRequest request = null;
                request = (ICenMamVirtualTreeServiceRequest) context.getRequest();
			    // Validation runs before any query, so a request that lacks mandatory fields
			    // raises MissingMandatoryFieldException and no database call is made.
			    request.validateMandatoryFields();
			    
			    stArbol = buildTreeMea(request, context);
			    
            } else if(context.getRequest() instanceof CenMamVirtualTreeServiceAlarmRequestDOMImpl) {
                ICenMamVirtualTreeServiceAlarmRequest request = null;
                request = (ICenMamVirtualTreeServiceAlarmRequest) context.getRequest();
			    
                request.validateMandatoryFields();
			    stArbol = buildTreeAlarm(request, context);
			}

	        // The tree string is the result's only payload; when the query returns no rows it is
	        // an empty string rather than null.
	        result = new CenMamVirtualTreeServiceResultDOMImpl();
	        result.setArbol(stArbol);

			context.setBusinessObject(result);

		} catch (InvalidResult e) {
			Log.getInstance().error(e.getMessage());
			throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
		} catch (InvalidRequest e) {
			Log.getInstance().error(e.getMessage());
			throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
		} catch (GcqsQuerySystemException e) {
			Log.getInstance().error(e.getMessage());
			throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
		} catch (SQLException e) {			
			Log.getInstance().error(e.getMessage());
			throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
		} catch (MissingMandatoryFieldException e) {
			// Unlike the other handlers, this one prefixes the log line with the current timestamp
			// and logs the exception's toString rather than only its message.
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
		} catch (InvalidValueFormatException e) {
			// InvalidValueFormatException is converted without being logged.
			throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
		}
	}

    /**
     * Fills a map that is new on each call, so calls share no tree state, and then renders it from
     * the request's virtual node id.
     */
    private static String buildTreeMea(ICenMamVirtualTreeServiceRequest request, ExecuteObject context) throws InvalidRequest, CenBusinessRuleException, SQLException, GcqsQuerySystemException {
        Map hmArbol = new HashMap();
        String stResult = null;

        callArbolVirtualMeasure(hmArbol, request, context);
        // Rendering looks up the same id that was sent as query column 0, so the start node must
        // be stored under its unprefixed key, which happens only for entity type 0.
        stResult = readData(hmArbol,request.getGlobal().getIdVirtualNode());

        return stResult;
    }
    
	/**
	 * Alarm counterpart of buildTreeMea with the same map-then-render sequence; the start node is
	 * found only if its branch flag is 1, because only then is its key left unprefixed.
	 */
	private static String buildTreeAlarm(ICenMamVirtualTreeServiceAlarmRequest request, ExecuteObject context) throws InvalidRequest, CenBusinessRuleException, SQLException, GcqsQuerySystemException {
	   Map hmArbol = new HashMap();
	   String stResult = null;
        
	   callArbolVirtualAlarm(hmArbol, request, context);
		stResult = readDataAlarm(hmArbol,request.getGlobal().getIdAlarmVirtualNode());
          
       return stResult;
    }
    
	/**
	 * Builds the measures query's parameters and merges each returned row into hmArbol. Column 0
	 * holds the node id, and columns 1 and 2 hold String arrays of not-visible source types and
	 * group types. Columns 3 to 6 encode the filter-group, filter-active, show-active and
	 * filter-level flags as Long 1 for true and 0 for false.
	 */
	private static void callArbolVirtualMeasure(Map hmArbol, ICenMamVirtualTreeServiceRequest request, ExecuteObject context) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException {
	    List queryNumberOne = null;
	    Iterator iterator = null;
		// Campos de salida
        List vecQS                    = null; 
        // A single parameter row with seven columns is sent per call.
        Object obQueryValue[][]       = new Object[1][7]; 

        obQueryValue[0][0] = request.getGlobal().getIdVirtualNode().toString();
        obQueryValue[0][1] = obtainListNoVisible(request, context);
        obQueryValue[0][2] = obtainListGroupSource(request, context);
        if(request.getGlobal().getFilterGroup()){
            obQueryValue[0][3] = new Long(1);
        } else {
            obQueryValue[0][3] = new Long(0);
        }
        if(request.getGlobal().getFilterActive()){
            obQueryValue[0][4] = new Long(1);
        } else {
            obQueryValue[0][4] = new Long(0);
        }
        if(request.getGlobal().getShowActive()){
            obQueryValue[0][5] = new Long(1);
        } else {
            obQueryValue[0][5] = new Long(0);
        }
        if(request.getGlobal().getFilterLevel()){
            obQueryValue[0][6] = new Long(1);
        } else {
            obQueryValue[0][6] = new Long(0);
        }

        // Query failures are converted to CenBusinessRuleException here, so the handlers in
        // executeBusinessImpl never receive those raw exceptions from this call.
        try {
          vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
                                                      _METHOD_NAME_MEASURES,
                                                      context.getSession().getUser().getName(),
                                                      context.getSession().getLanguage().getLanguageCode(),
                                                      context.getSession().getCountry().getCountryCode(),
                                                      context.getSession().getUser().getId(),
                                                      context.getSession().getProfile().getId(),
                                                      context.getBundle(),
                                                      context.getConnection());

          // A null answer leaves hmArbol empty, which readData turns into an empty string. Only
          // element 0 of the answer is read; it is taken as a list of rows, each row an Object
          // array.
          if (vecQS != null) {
            queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();
            Object[] record;
            // Each row is merged into the map as soon as it is read, and storeBeanMeasuresData
            // links rows correctly whether a parent comes before or after its children.
            while (iterator != null&& iterator.hasNext()) {
                record=(Object[])iterator.next();
                CenMamVirtualTreeBean treeBean = new CenMamVirtualTreeBean();
                buildBeanMeasuresData(record,treeBean);
                storeBeanMeasuresData(hmArbol,treeBean);
            }
          }
        } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
        } catch (GcqsQuerySystemException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
        } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
        }
    }

    /**
     * The alarm query takes two parameters: the alarm virtual node id and the filter-level flag as
     * Long 1 or 0.
     */
    private static void callArbolVirtualAlarm(Map hmArbol, ICenMamVirtualTreeServiceAlarmRequest request, ExecuteObject context) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException {
	    List queryNumberOne = null;
	    Iterator iterator = null;
		// Campos de salida
        List vecQS                    = null; 
        Object obQueryValue[][] = new Object[1][2];
            
            obQueryValue[0][0] = request.getGlobal().getIdAlarmVirtualNode();

            // Filtra por nivel
            if(request.getGlobal().getFilterLevel()){
                obQueryValue[0][1] = new Long(1);
            } else {
                obQueryValue[0][1] = new Long(0);
            }

            // As in the measures query, query and SQL failures are converted to
            // CenBusinessRuleException before they leave this method.
            try {
               vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
                                                           _METHOD_NAME_ALARMS,
                                                           context.getSession().getUser().getName(),
                                                           context.getSession().getLanguage().getLanguageCode(),
                                                           context.getSession().getCountry().getCountryCode(),
                                                           context.getSession().getUser().getId(),
                                                           context.getSession().getProfile().getId(),
                                                           context.getBundle(),
                                                           context.getConnection());

               // A null answer leaves the map empty; otherwise the first element of the answer is
               // taken as the list of row arrays.
               if (vecQS != null) {
                queryNumberOne = (List)vecQS.get(0);
                iterator = queryNumberOne.iterator();
                Object[] record;
                while (iterator != null && iterator.hasNext()) {
                   record=(Object[])iterator.next();
                   CenMamVirtualTreeAlarmBean treeBean = new CenMamVirtualTreeAlarmBean();
                   buildBeanAlarmsData(record,treeBean);
                   storeBeanAlarmsData(hmArbol,treeBean);
               }
             }
            } catch (InvalidRequest e) {
               throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
           } catch (GcqsQuerySystemException e) {
               throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
        } catch (SQLException e) {
               throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
        }
    }
    
    /**
     * Maps one measures row by position: 0 tree id, 1 parent tree id, 2 element id, 3 parent
     * element id, 4 description, 6 entity type, 7 periodicity units, 8 source value, 9
     * periodicity. Column 5 is not read. Numbers are parsed from the column's text, so a value 12
     * becomes "12" and then Long 12.
     */
    private static void buildBeanMeasuresData(Object[] record,CenMamVirtualTreeBean treeBean) {
	    // Concatenating with an empty string turns a null column into the text "null" rather than
	    // failing.
	    treeBean.setIdElemArbol(record[0] + "");
        if(record[1]!=null) {
	        treeBean.setIdElemArbolPadre(record[1] + "");
	    }
	    // Columns 2 and 6 have no null check: a null becomes the text "null", and the Long
	    // constructor throws NumberFormatException.
	    treeBean.setIdElemento(new Long(record[2] + ""));
	    if (record[3] != null) {
	        treeBean.setIdElementoPadre(new Long(record[3] + "")); 
        }
        treeBean.setDesElem(record[4] + "");
        treeBean.setTypeEntity(new Long(record[6] + ""));
	    if (record[7] != null) {
	        treeBean.setPeriodicityUnits(record[7] + ""); 
        }
        if (record[8] != null) {
            treeBean.setSourceValue(record[8] + "");
        }
        if (record[9] != null) {
            treeBean.setPeriodicity(new Long(record[9] + ""));
        }
    }


    /**
     * Maps one alarm row by position. The Long columns 6 to 10 are parsed from their text and set
     * to 0 when null.
     */
    private static void buildBeanAlarmsData(Object[] record,CenMamVirtualTreeAlarmBean treeBean) {
        treeBean.setIdElemArbol(record[0] + "");
        if(record[1]!=null) {
            treeBean.setIdElemArbolPadre(record[1] + "");
	    }
	    // A null column 2 becomes "null", and the Long constructor throws NumberFormatException.
	    treeBean.setIdElemento(new Long(record[2] + ""));
        if (record[3]!=null) {
            treeBean.setIdElementoPadre(new Long(record[3] + "")); // ID_ELEMENTO_PADRE
        }
        // A null description or code becomes the text "null", which the alarm writers then escape
        // and print.
        treeBean.setDesFunc(record[4] + ""); //DES_FUNC
        treeBean.setCodFunc(record[5] + ""); //COD_FUNC
        if (record[6]!=null) {
            treeBean.setOrden(Long.parseLong(record[6]+""));//ORDEN
        } else {
            treeBean.setOrden(0L);
        }
        if (record[7]!=null) {
            treeBean.setOrdenado(Long.parseLong(record[7]+""));//ORDENADO
        } else {
            treeBean.setOrdenado(0L);
        }
        if (record[8]!=null) {
            treeBean.setIdAlarmType(Long.parseLong(record[8]+""));//ID_ALARM_TYPE
        } else {
            treeBean.setIdAlarmType(0L);
        }
        if (record[9]!=null) {
            treeBean.setActive(Long.parseLong(record[9]+""));//ACTIVE
        } else {
            treeBean.setActive(0L);
        }
        // A null branch flag defaults to 0, so storeBeanAlarmsData treats the row as a non-branch
        // and prefixes its key.
        if (record[10]!=null) {
            treeBean.setRama(Long.parseLong(record[10]+""));//RAMA
        } else {
            treeBean.setRama(0L);
        }
    }

    /**
     * Merges one node into the shared map and links it under its parent. If a child arrives first,
     * it creates a bare placeholder bean under the parent key that holds only the child list; when
     * the parent's own row arrives, it takes over that list and replaces the placeholder. Example:
     * row 7 with parent 3, then row 3 with no parent, both of entity type 0, leave key 3 with
     * children [7] and key 7 with none.
     */
    private static void storeBeanMeasuresData(Map hmArbol,CenMamVirtualTreeBean treeBean) {
        String stKey = null;
        String stParentKey = null;
        CenMamVirtualTreeBean parentBean = null;

        // Si el tipo de entidad no es 0, la clave lleva un 0 delante
        if(treeBean.getTypeEntity() == 0){
            stKey = treeBean.getIdElemArbol();
        } else {
            // Example: id 15 with entity type 2 is stored as 015, while id 15 with type 0 stays
            // 15, so both can exist in the map. The parent key read next is never prefixed, so
            // children always attach to the unprefixed entry.
            stKey = "0" + treeBean.getIdElemArbol();
        }
        stParentKey = treeBean.getIdElemArbolPadre();

        // Si el nodo ya existe (creado antes como padre), conserva sus hijos
        if (hmArbol.containsKey(stKey) == true) {
            CenMamVirtualTreeBean aux= (CenMamVirtualTreeBean)hmArbol.get(stKey);
            // Without this copy, children registered against a placeholder would be lost when the
            // full bean replaces it.
            treeBean.addAllHijos(aux.getHijos());
        }

        hmArbol.put(stKey, treeBean);

        // Registra el nodo como hijo de su padre, creando el padre si aun no existe
        if (stParentKey != null && !stParentKey.equals("") && !stParentKey.equals("0")) {
            if (hmArbol.containsKey(stParentKey) == true) { 
               parentBean = (CenMamVirtualTreeBean)hmArbol.get(stParentKey);
            } else {
               parentBean = new CenMamVirtualTreeBean(); 
            }
            
            parentBean.addHijos(stKey);
            // The put adds a newly created placeholder to the map; for an existing parent it
            // rewrites the same entry.
            hmArbol.put(stParentKey, parentBean);
        }
    }

    /**
     * Same merge as storeBeanMeasuresData, but the key follows the branch flag: a branch (1) keeps
     * its id, and any other value, including the default 0, gets a 0 in front, so leaf 42 becomes
     * 042.
     */
    private static void storeBeanAlarmsData(Map hmArbol,CenMamVirtualTreeAlarmBean treeBean) {
        String stKey = null;
        String stParentKey = null;
        CenMamVirtualTreeAlarmBean parentBean = null;

        // Si no es rama, la clave lleva un 0 delante
        if(treeBean.getRama() == 1){
            stKey = treeBean.getIdElemArbol();
        } else {
            stKey = "0" + treeBean.getIdElemArbol();
        }
        stParentKey = treeBean.getIdElemArbolPadre();

        // Si el nodo ya existe (creado antes como padre), conserva sus hijos
        if (hmArbol.containsKey(stKey) == true) {
            CenMamVirtualTreeAlarmBean aux= (CenMamVirtualTreeAlarmBean)hmArbol.get(stKey);
            treeBean.addAllHijos(aux.getHijos());
        }

        hmArbol.put(stKey, treeBean);

        // Registra el nodo como hijo de su padre, creando el padre si aun no existe
        if (stParentKey != null && !stParentKey.equals("") && !stParentKey.equals("0")) {
            if (hmArbol.containsKey(stParentKey) == true) { 
                parentBean = (CenMamVirtualTreeAlarmBean)hmArbol.get(stParentKey);
            } else {
                parentBean = new CenMamVirtualTreeAlarmBean(); 
            }
            
            parentBean.addHijos(stKey);
            hmArbol.put(stParentKey, parentBean);
        }
    }

    /**
     * Returns an empty string when no rows came back. Otherwise the start node must be in the map
     * under exactly stNodeIni, because writeTree dereferences the lookup and a missing key throws
     * NullPointerException.
     */
    private static String readData(Map hmArbol,String stNodeIni) {

        StringBuffer stBuffer = new StringBuffer();

        if (!hmArbol.isEmpty()) {
            // Recorre el arbol y pinta los resultados
            writeTree(stBuffer, hmArbol, stNodeIni);
        }

        return stBuffer.toString();
    }

    /**
     * Alarm counterpart of readData: an empty map gives an empty string, and any other map needs
     * the start node under exactly stNodeIni.
     */
    private static String readDataAlarm(Map hmArbol,String stNodeIni) {

	    StringBuffer stBuffer = new StringBuffer();
        
        if (!hmArbol.isEmpty()) {
	        // Recorre el arbol y pinta los resultados
            writeTreeAlarm(stBuffer, hmArbol, stNodeIni);
        }

        return stBuffer.toString();
    }

    // El nodo raiz se escribe como <Root> con sus datos
    private static void writeTree(StringBuffer stBuffer, Map hmArbol,String stNodeIni) {

        // Writes the start node's attributes in a fixed order. Only DES_ELEM is XML-escaped; other
        // values are concatenated as they are, so a null field prints as null. A start node that
        // exists only as a placeholder prints null for all its own fields.
        CenMamVirtualTreeBean aux = null;
        aux = (CenMamVirtualTreeBean)hmArbol.get(stNodeIni);
        stBuffer.append("<Root ID_ELEM_ARBOL=\"" + aux.getIdElemArbol() +
                   "\" ID_ELEM_ARBOL_PADRE=\"" + aux.getIdElemArbolPadre()+
                   "\" ID_ELEMENTO=\"" + aux.getIdElemento()+
                   "\" ID_ELEMENTO_PADRE=\"" + aux.getIdElementoPadre()+
                   "\" DES_ELEM=\"" + StringEscapeUtils.escapeXml(aux.getDesElem())+
                   "\" TYPE_ENTITY=\"" + aux.getTypeEntity() +
                   "\" PER=\"" + aux.getPeriodicity() +
                   "\" PER_UNITS=\"" + aux.getPeriodicityUnits() +
                   "\" SOURCE_VAL=\"" + aux.getSourceValue() +
                   "\">");
        
        // Each child key was added by a row's own store call, so every lookup here finds a bean
        // built from a row, and children are written in the order they were linked.
        for (int i=0; i < aux.getHijos().size(); i++) {
            String stHijoKey = null;
            stHijoKey = (String)aux.getHijos().get(i);
            
            CenMamVirtualTreeBean hijo = (CenMamVirtualTreeBean)hmArbol.get(stHijoKey);
	       
            writeRow(stBuffer,hmArbol,hijo);
        }
        
        // The closing tag is added after all descendants, so the whole tree is a single Root
        // element.
        stBuffer.append("</Root>");
    }

    /**
     * Depth-first writer: each Row is closed only after all its descendants, so the nesting
     * mirrors the parent links in the map, and the recursion goes as deep as the tree.
     */
    private static void writeRow(StringBuffer stBuffer, Map hmArbol,CenMamVirtualTreeBean aux) {
        stBuffer.append("<Row ID_ELEM_ARBOL=\"" + aux.getIdElemArbol() +
                   "\" ID_ELEM_ARBOL_PADRE=\"" + aux.getIdElemArbolPadre()+
                   "\" ID_ELEMENTO=\"" + aux.getIdElemento()+
                   "\" ID_ELEMENTO_PADRE=\"" + aux.getIdElementoPadre()+
                   "\" DES_ELEM=\"" + StringEscapeUtils.escapeXml(aux.getDesElem())+
                   "\" TYPE_ENTITY=\"" + aux.getTypeEntity() +
                   "\" PER=\"" + aux.getPeriodicity() +
                   "\" PER_UNITS=\"" + aux.getPeriodicityUnits() +
                   "\" SOURCE_VAL=\"" + aux.getSourceValue() +
                   "\">");
        
        for (int i=0; i < aux.getHijos().size(); i++) {
            String stHijoKey = null;
            stHijoKey = (String)aux.getHijos().get(i);
            
            CenMamVirtualTreeBean hijo = (CenMamVirtualTreeBean)hmArbol.get(stHijoKey);
            
            writeRow(stBuffer,hmArbol,hijo);
        }
        
        stBuffer.append("</Row>");
    }

    /**
     * Alarm start-node writer: DES_ELEM is filled from the function description, and both it and
     * COD_FUNC are escaped. The branch flag only decides map keys and is not written.
     */
    private static void writeTreeAlarm(StringBuffer stBuffer, Map hmArbol,String stNodeIni) {

        CenMamVirtualTreeAlarmBean aux = null;
        aux = (CenMamVirtualTreeAlarmBean)hmArbol.get(stNodeIni);
        stBuffer.append("<Root ID_ELEM_ARBOL=\""      + aux.getIdElemArbol()        + 
                    "\" ID_ELEM_ARBOL_PADRE=\"" + aux.getIdElemArbolPadre() +
                    "\" ID_ELEMENTO=\""         + aux.getIdElemento()       + 
                    "\" ID_ELEMENTO_PADRE=\""   + aux.getIdElementoPadre()  +
                    "\" DES_ELEM=\""            + StringEscapeUtils.escapeXml(aux.getDesFunc()) +
                    "\" COD_FUNC=\""            + StringEscapeUtils.escapeXml(aux.getCodFunc()) +
                    "\" ORDEN=\""               + aux.getOrden()            +
                    "\" ORDENADO=\""            + aux.getOrdenado()         +
                    "\" ID_ALARM_TYPE=\""       + aux.getIdAlarmType()      +
                    "\" ACTIVE=\""              + aux.getActive()           +
	                "\">");

        // Children are written in the order they were linked, each through the recursive alarm row
        // writer.
        for (int i=0; i < aux.getHijos().size(); i++) {
            String stHijoKey = null;
            stHijoKey = (String)aux.getHijos().get(i);
            
            CenMamVirtualTreeAlarmBean hijo = (CenMamVirtualTreeAlarmBean)hmArbol.get(stHijoKey);
	       
            writeRowAlarm(stBuffer, hmArbol, hijo);
        }
        
        stBuffer.append("</Root>");
    }

    /**
     * Recursive alarm row writer with the same attributes as writeTreeAlarm; each Row closes after
     * its descendants.
     */
    private static void writeRowAlarm(StringBuffer stBuffer, Map hmArbol,CenMamVirtualTreeAlarmBean aux) {
        stBuffer.append("<Row ID_ELEM_ARBOL=\""    + aux.getIdElemArbol()       +
                    "\" ID_ELEM_ARBOL_PADRE=\""+ aux.getIdElemArbolPadre()  +
                    "\" ID_ELEMENTO=\""        + aux.getIdElemento()        +
                    "\" ID_ELEMENTO_PADRE=\""  + aux.getIdElementoPadre()   +
                    "\" DES_ELEM=\""           + StringEscapeUtils.escapeXml(aux.getDesFunc()) +
                    "\" COD_FUNC=\""           + StringEscapeUtils.escapeXml(aux.getCodFunc()) +
                    "\" ORDEN=\""              + aux.getOrden()             +
                    "\" ORDENADO=\""           + aux.getOrdenado()          +
                    "\" ID_ALARM_TYPE=\""      + aux.getIdAlarmType()       +
                    "\" ACTIVE=\""             + aux.getActive()            +
                    "\">");
        
        for (int i=0; i < aux.getHijos().size(); i++) {
            String stHijoKey = null;
            stHijoKey = (String)aux.getHijos().get(i);
            
            CenMamVirtualTreeAlarmBean hijo = (CenMamVirtualTreeAlarmBean)hmArbol.get(stHijoKey);
            
            writeRowAlarm(stBuffer,hmArbol,hijo);
        }
        
        stBuffer.append("</Row>");
    }

    /**
     * Copies the request's not-visible source types into a String array for query column 1; with
     * zero entries the array is empty, not null.
     */
    private static String[] obtainListNoVisible(ICenMamVirtualTreeServiceRequest request, ExecuteObject context) throws CenBusinessRuleException {
        List alTypes = new ArrayList();

        try {
           for(int i=0; i<request.getGlobal().getListNoVisible().getSourceTypeCount(); i++){
               alTypes.add(request.getGlobal().getListNoVisible().getSourceType(i));
           }
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
        }

        return (String[]) alTypes.toArray(new String[0]);
    }

    /**
     * Collects the request's group types into the String array sent as query column 2, giving an
     * empty array when there are none.
     */
    private static String[] obtainListGroupSource(ICenMamVirtualTreeServiceRequest request, ExecuteObject context) throws CenBusinessRuleException {
        List alTypes = new ArrayList();
        
        try {
           for(int i=0; i<request.getGlobal().getListGroupTypes().getGroupTypeCount(); i++){
               alTypes.add(request.getGlobal().getListGroupTypes().getGroupType(i));
           }
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, context.getBundle());
        }
        
        return (String[]) alTypes.toArray(new String[0]);
    }
	
}
