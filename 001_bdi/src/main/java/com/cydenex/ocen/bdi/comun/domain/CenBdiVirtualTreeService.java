package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiVirtualTreeBean;
import com.cydenex.ocen.bdi.comun.helper.CenBdiVirtualTreeHeader;
import com.cydenex.ocen.bdi.comun.helper.CenBdiVirtualTreeMeasureBean;
import com.cydenex.ocen.bdi.comun.servlets.CenbdiVirtualTreeServiceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdiVirtualTreeMeasureServiceRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdiVirtualTreeServiceRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdiVirtualTreeServiceResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Builds the virtual tree or the virtual measure tree as an XML string. Each build runs three
 * queries in order: the visible states, the start and end node ids, and then the tree path, which
 * needs both earlier results.
 */
public class CenBdiVirtualTreeService extends CenBdiStandardService {
	private static final String MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String ERRORQS = "ErrorWhileOperatingQuerySystem";
	private static final int INPUT = 0;
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String ID_ELEM_ARBOL = "ID_ELEM_ARBOL";
 
	private static final String statusHEA = "HEA";
	private static final String statusHED = "HED";
	private static final String statusHDV = "HDV";
	private static final String statusHEV = "HEV";
	private static final String UNCHECKED = "unchecked";
	
	protected final void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}
	
	@Override
	protected final Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Relies on executeBusiness having stored the result as the business object before this
		// cast.
		Result result = (Result)object.getBusinessObject();
		return result;
	}

	/**
	 * LLama al <code>virtualTree</code> si el objeto es del tipo
	 * <code>ICenbdiVirtualTreeServiceRequest</code>.
	 * Si es del tipo <code>ICenbdiVirtualTreeMeasureServiceRequest</code>, 
	 * al <code>virtualTreeMeasure</code>.
	 * Este metodo captura las excepciones y devuelve los errores correspondientes.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		Log logInstance = Log.getInstance();
		Request request = null;
		ICenbdiVirtualTreeServiceResult result = null;
		
		try
		{
			// obtiene el objeto request del objeto executeObject
			request = object.getRequest();
			result=new CenbdiVirtualTreeServiceResultDOMImpl();
			// A request of neither type still stores an empty result as the business object.
			if (request instanceof ICenbdiVirtualTreeServiceRequest)
			{
				// realiza el proceso del virtual tree
				virtualTree(object, result);
			}
			else if (request instanceof ICenbdiVirtualTreeMeasureServiceRequest)
			{
				// realiza el proceso del virtual tree measure
				virtualTreeMeasure(object, result);
			}
			// fija el real result con el resultado obtenido
			object.setBusinessObject(result);
		}// fin try
		catch (InvalidResult ex) 
		{
			Log.getInstance().error(ex.getMessage());
			// Invalid request and invalid result errors share one message key. All mapped errors
			// use business code -100, and the bundle text is formatted with 0 as its argument.
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key),new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE,key,message);
		}
		catch (InvalidRequest ex) 
		{
			Log.getInstance().error(ex.getMessage());
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key),new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcqsQuerySystemException ex) 
		{
			Log.getInstance().error(ex.getMessage());
			// Query system failures and SQL failures are reported under the same key.
			String key = ERRORQS;
			String message = String_helper.format(object.getBundleValue(key),new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException ex) 
		{
			Log.getInstance().error(ex.getMessage());
			String key = ERRORQS;
			String message = String_helper.format(object.getBundleValue(key),new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
		}
		catch(MissingMandatoryFieldException e )
		{
			// The time is added to the log line so the error can be matched with request logs.
			logInstance.error("["+	new Timestamp(System.currentTimeMillis()).toString()+ 
					"]: Error ["+	e.toString()+"]");
			String key = MISSING_MANDATORY_FIELD;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		}
		catch(InvalidValueFormatException e )
		{
			String key = INVALID_REQ_XML_FORMAT;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		}
		
	}
	
	/**
	 * Devuelve los datos del arbol virtual en un String con formato XML, 
	 * como respuesta del servicio.
	 * @param object
	 * @param result
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private static void virtualTree(ExecuteObject object, ICenbdiVirtualTreeServiceResult result) 
			throws InvalidResult,MissingMandatoryFieldException, InvalidValueFormatException, 	
			CenBusinessRuleException, InvalidRequest, SQLException, 
			GcqsQuerySystemException 
	{
		ICenbdiVirtualTreeServiceRequest request = null;
		
		String stArbol = null;
		request =(ICenbdiVirtualTreeServiceRequest) object.getRequest();
		// Mandatory fields are checked before any query runs, so a missing field stops the request
		// with no database access.
		request.validateMandatoryFields();

		stArbol = buildTree(request, object);
		
		result.setArbol(stArbol);
	}
	
	/**
	 * Devuelve los datos del arbol virtual de medidas en un String con formato XML, 
	 * como respuesta del servicio.
	 * @param object
	 * @param result
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private static void virtualTreeMeasure(ExecuteObject object, ICenbdiVirtualTreeServiceResult result) 
			throws InvalidResult,MissingMandatoryFieldException, InvalidValueFormatException, 	
			CenBusinessRuleException, InvalidRequest, SQLException, 
			GcqsQuerySystemException 
	{
		ICenbdiVirtualTreeMeasureServiceRequest request = null;
		
		String stArbol = null;
		request =(ICenbdiVirtualTreeMeasureServiceRequest) object.getRequest();
		// Checked before the header is built and any query runs.
		request.validateMandatoryFields();
		stArbol = buildTreeMeasure(object);
		result.setArbol(stArbol);
	}
	
	/**
	 * Construye el arbol virtual a partir de los parametros especificos para el mismo
	 * @param request Parametros provenientes del cliente
	 * @param object
	 * @return String - representacion XML del Arbol Virtual
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	@SuppressWarnings(UNCHECKED)
	private static String buildTree(ICenbdiVirtualTreeServiceRequest request, ExecuteObject object)
		throws InvalidRequest, CenBusinessRuleException, SQLException, GcqsQuerySystemException
	{
		String[] staEstados = null;
		List<String> lstNodos = null;
		CenBdiVirtualTreeHeader rqHeader = null;		
	    // Presized to 1000, which HashMap rounds up to 1024 buckets. At the default load factor of
	    // 0.75, no rehash happens before 768 entries.
	    Map<String, Object> hmArbol = new HashMap<String, Object>(1000);
	    String stResult = null;

		// The order matters: the states and node ids must exist before the path query, and the
		// filled map is needed before the XML is written.
		rqHeader = new CenBdiVirtualTreeHeader(object);
		staEstados = callQsEstados(rqHeader);
		lstNodos = callIdsArbol(rqHeader);
		callArbolVirtual(hmArbol, staEstados, lstNodos, request, object);
		stResult = readData(hmArbol, lstNodos);
		// libera espacio
		rqHeader = null;
		hmArbol = null;
		lstNodos = null;
		staEstados = null;
	    return stResult;
	}
	
	/**
	 * Construye el arbol virtual de medidas a partir de los parametros especificos para el mismo
	 * @param object Parametros provenientes del cliente
	 * @return String - representacion XML del Arbol Virtual de medidas
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	@SuppressWarnings(UNCHECKED)
	private static String buildTreeMeasure(ExecuteObject object)
		throws InvalidRequest, CenBusinessRuleException, SQLException, GcqsQuerySystemException
	{
		String[] staEstados = null;
		CenBdiVirtualTreeHeader rqHeader = null;	
		List<String> lstNodos = null;
	    Map<String, Object> hmArbol = new HashMap<String, Object>(1000);
	    String stResult = null;
	    
		// Same order as the virtual tree, using the measure queries and the sorted writer.
		rqHeader = new CenBdiVirtualTreeHeader(object);
		staEstados = callQsEstados(rqHeader);
		lstNodos = callIdsArbol(rqHeader);
		callArbolVirtualMeasure(hmArbol, staEstados, lstNodos, rqHeader);
		stResult = readDataTreeMea(hmArbol, lstNodos);
		// libera espacio
		rqHeader = null;
		hmArbol = null;
		lstNodos = null;
		staEstados = null;
	    
	    return stResult;
	}
	
	/**
	 * Se obtienen el conjunto de estados de Elemento de Inventario
	 * @param rqHeader
	 * @return staEstados
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws CenBusinessRuleException
	 */
	private static String[] callQsEstados(CenBdiVirtualTreeHeader rqHeader)
		throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
	{
		// Reads the visible state codes for the chosen flag combination.
		String stQuery = "CENBDI_BDI_RELACIONES_SUBESTADOS";
		String[] estados = null;
		// Room for four state codes, filled in row order. Slots not reached stay null.
		String[] staEstados = new String[4];
		// resultado del query
		Vector<Object> vecResults = null;
		Vector< Vector<String[]> > vecArgumentsValues = null;
		Vector<String[]> vecArgumentsForQuery = null;
		GcqsQuerySystem querySystem = null;
		int i = 0;
		
		// prepara el conjunto de valores de estado en el formato correspondiente para el query
		estados = prepareDataEstados(rqHeader);
		vecArgumentsForQuery = new Vector<String[]>();
		vecArgumentsForQuery.add(estados);
		vecArgumentsValues = new Vector<Vector<String[]>>();
		vecArgumentsValues.add(vecArgumentsForQuery);
		try
		{
			querySystem = new GcqsQuerySystem(stQuery,vecArgumentsValues,rqHeader.getRqData().getUser().getId(),
					rqHeader.getRqData().getUser().getName(), rqHeader.getRqData().getProfile().getId(),
					rqHeader.getRqData().getLanguage().toString(),rqHeader.getRqData().getCountry().toString());	
			querySystem.setConnection(rqHeader.getRqData().getConn());
			querySystem.execute();
			vecResults = querySystem.getResults();
			int intResultSize = vecResults.size();
			if (intResultSize>0)
			{
				// The first result holds the ResultSet at position 1 of its vector. The same
				// layout is read in every query method.
				Vector<Object>vecAux = (Vector<Object>)vecResults.elementAt(0);
				ResultSet rs = (ResultSet)vecAux.elementAt(1);
				try
				{
					// recorre el resultset devuelto por el query system
					while (rs.next())
					{
						// guarda cada uno de los estados devueltos
						staEstados[i]=rs.getString("COD_ESTADO"); //$NON-NLS-1$
						i++;
					}
				}
				finally
				{
					// A failure while closing is swallowed, so it cannot replace an exception
					// already thrown from the loop or the query.
					try 
					{
						rs.close();
					} 
					catch (SQLException ex) 
					{
						rs=null; 
					}
				}
			}
		}//fin try
		finally
		{
			// Closing the statements in the finally block releases them even when execute or the
			// read fails. A close error is dropped so the original outcome stands.
			try 
			{
				if (querySystem!=null)
					querySystem.closeStatements();
			} 
			catch (SQLException ex) 
			{
				querySystem=null; 
			}
		}
		return staEstados;
	}
	
	
	/**
	 * Se obtiene la tupla resultante de la consulta de historicos.
	 * Esta tupla contiene el id universal del nodo inicial y del final.
	 * por medio de este id universal se realizara la busqueda de los 
	 * elementos de inventario y elementos funcionales.
	 * @param rqHeader
	 * @return - lista que contiene los ids universales
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws CenBusinessRuleException
	 */
	private static List<String> callIdsArbol(CenBdiVirtualTreeHeader rqHeader)
			throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
	{
		// resultado del query
		List<String> lstNodos = new ArrayList<String>();
		// Returns the start node, and the end node if one exists, as tree element ids.
		String stQuery = "CENBDI_ARBOL_VIRTUAL_IDS_ARBOL";
		Vector<Object> vecResults = null;
		Vector< Vector<String> > vecArgumentsValues = null;
		Vector<String> vecArgumentsForQuery = null;
		GcqsQuerySystem querySystem = null;
	    Long llIniNode = null;
	    Long llIniFlag = null;
	    Long llEndNode = null;
	    Long llEndFlag = null;

	    // A start node of null or 0 falls back to the tree id. An end node of null or 0 falls back
	    // to the start node. Any flag other than 1 becomes 0.
	    llIniNode = rqHeader.getIniNode();
	    if (llIniNode == null || llIniNode.longValue() == 0)
	    {
	    	llIniNode = rqHeader.getIdVirtualTree();
	    }
	    llIniFlag = rqHeader.getIniFlag();
	    if (llIniFlag == null || llIniFlag.longValue() != 1)
	    {
	    	llIniFlag =  Long.valueOf("0");
	    }
 	    llEndNode = rqHeader.getEndNode();
	    if (llEndNode == null || llEndNode.longValue() == 0)
	    {
	    	llEndNode = llIniNode;
	    }
	    llEndFlag = rqHeader.getEndFlag();
	    if (llEndFlag == null || llEndFlag.longValue() != 1)
	    {
	    	llEndFlag = Long.valueOf("0");
	    }
	    
	    // The query takes six positional arguments: tree id, start node, start flag, tree id, end
	    // node, end flag. Their order must match the query definition.
	    vecArgumentsForQuery = new Vector<String>();
	    vecArgumentsForQuery.add(rqHeader.getIdVirtualTree().toString());
	    vecArgumentsForQuery.add(llIniNode.toString());
	    vecArgumentsForQuery.add(llIniFlag.toString());
	    vecArgumentsForQuery.add(rqHeader.getIdVirtualTree().toString());
	    vecArgumentsForQuery.add(llEndNode.toString());
	    vecArgumentsForQuery.add(llEndFlag.toString());
		vecArgumentsValues = new Vector<Vector<String>>();
		vecArgumentsValues.add(vecArgumentsForQuery);
		try
		{
			querySystem = new GcqsQuerySystem(stQuery,vecArgumentsValues,rqHeader.getRqData().getUser().getId(),
					rqHeader.getRqData().getUser().getName(), rqHeader.getRqData().getProfile().getId(),
					rqHeader.getRqData().getLanguage().toString(),rqHeader.getRqData().getCountry().toString());	
			querySystem.setConnection(rqHeader.getRqData().getConn());
			querySystem.execute();
			vecResults = querySystem.getResults();
			int intResultSize = vecResults.size();
			if (intResultSize>0)
			{
				Vector<Object>vecAux = (Vector<Object>)vecResults.elementAt(0);
				ResultSet rs = (ResultSet)vecAux.elementAt(1);
				try
				{
					while (rs.next())
					{
						// Only the current head of the list is compared. The new id goes to the
						// front if it is shorter than the head, otherwise to the end. For example,
						// rows "1234" then "12" give ["12", "1234"]. Index 0 is later used as the
						// start node and index 1 as the end node.
						if (lstNodos.isEmpty())
						{
							lstNodos.add(rs.getString(ID_ELEM_ARBOL));
						}
						else
						{
							// compara los niveles de los elementos que estan en la lista y el nuevo dato
							if (lstNodos.get(0).toString().length() > rs.getString(ID_ELEM_ARBOL).toString().length())
							{
								// el nuevo dato es de menor nivel por lo tanto se coloca al principio
								lstNodos.add(0, rs.getString(ID_ELEM_ARBOL));
							}
							else
							{
								// se coloca al final
								lstNodos.add(rs.getString(ID_ELEM_ARBOL));
							}
						}
					}
				}
				finally
				{
					try 
					{
						rs.close();
					} 
					catch (SQLException ex) 
					{
						rs=null; 
					}
				}
			}
		}//fin try
		finally
		{
			try 
			{
				if (querySystem!=null)
					querySystem.closeStatements();
			} 
			catch (SQLException ex) 
			{
				querySystem=null; 
			}
		}
	    return lstNodos;
	    
	}
	
	/**
	 * Se obtienen los elementos de inventario y elementos funcionales que componen el arbol
	 * y se crean las estructuras de datos para moverse tanto para hacia los padres como para
	 * hacia los hijos.
	 * @param hmArbol Hashmap 
	 * @param staEstados
	 * @param lstNodos
	 * @param request
	 * @param object
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 */
	@SuppressWarnings(UNCHECKED)
	private static void callArbolVirtual(Map<String, Object> hmArbol, String[] staEstados, 
			List<String> lstNodos, ICenbdiVirtualTreeServiceRequest request, ExecuteObject object)
			throws InvalidRequest, CenBusinessRuleException, GcqsQuerySystemException, SQLException
	{
		// Without an end node, the query covering the whole tree from the start node is used.
		String stQuery = "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_ALL_MTD";
		String stQueryLimited = "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL";
	    Vector<Object> vecResults = null;
		Vector< Vector<Object> > vecArgumentsValues = null;
		Vector<Object> vecArgumentsForQuery = null;
		GcqsQuerySystem querySystem = null;
	    String stNodoIni ="";
	    String stNodoFin ="";

	    // With fewer than two ids, the end node stays empty. With no ids at all, the start node is
	    // an empty string too.
	    if(!lstNodos.isEmpty())
	    {
	    	stNodoIni = lstNodos.get(0).toString();
		    if(lstNodos.size()>1)
		    {
		    	stNodoFin = lstNodos.get(1).toString();
		    }
	    }
	    vecArgumentsForQuery = new Vector<Object>();
	    vecArgumentsForQuery.add(request.getIdVirtualTree().toString());
	    // verifica que se haya indicado el nodo final
	    if(stNodoFin.length()>0)
	    {
	    	// cambia el query por el limitado
	    	stQuery = stQueryLimited;
	    	vecArgumentsForQuery.add(stNodoFin);
	    }
	    vecArgumentsForQuery.add(stNodoIni);
	    vecArgumentsForQuery.add(request.getCodCompany().toString());
	    // The whole state array is passed as a single argument, including any null slots left
	    // unfilled.
	    vecArgumentsForQuery.add(staEstados);
	    // adiciona el tipo de orden requerido
	    vecArgumentsForQuery.add(Long.toString(CenBdiShared.getVirtualTreeOrder()));
		vecArgumentsValues = new Vector<Vector<Object>>();
		vecArgumentsValues.add(vecArgumentsForQuery);
		try
		{
			// The user id, profile and locale come from the typed request, while the user name and
			// connection come from the execute object.
			querySystem = new GcqsQuerySystem(stQuery,vecArgumentsValues,request.getUser().getId(),
					object.getRequest().getUser().getName(), request.getProfile().getId(),
					request.getLanguage().toString(),request.getCountry().toString());	
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
			vecResults = querySystem.getResults();
			int intResultSize = vecResults.size();
		
			if (intResultSize>0)
			{
				Vector<Object>vecAux = (Vector<Object>)vecResults.elementAt(0);
				ResultSet rs = (ResultSet)vecAux.elementAt(1);
				try
				{
					while (rs.next())
					{
						// crea un objeto que contendra los datos de una fila del arbol
						CenBdiVirtualTreeBean treeBean = new CenBdiVirtualTreeBean();
						// pobla el objeto con los datos del resulset
						buildBeanData(rs, treeBean);
						// guarda el objeto con los datos en el HashMap
						storeBeanData(hmArbol, treeBean);
					}
				}
				finally
				{
					try 
					{
						rs.close();
					} 
					catch (SQLException ex) 
					{
						rs=null; 
					}
				}
			}
		}//fin try
		finally
		{
			try 
			{
				if (querySystem!=null)
					querySystem.closeStatements();
			} 
			catch (SQLException ex) 
			{
				querySystem=null; 
			}
		}
	}
	
	/**
	 * Se obtienen los elementos de inventario y elementos funcionales que componen el
	 * arbol de medidas y se crean las estructuras de datos para moverse tanto para hacia 
	 * los padres como para hacia los hijos.
	 * @param hmArbol
	 * @param staEstados
	 * @param lstNodos
	 * @param rqHeader
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 */
	@SuppressWarnings(UNCHECKED)
	private static void callArbolVirtualMeasure(Map<String, Object> hmArbol, String[] staEstados,
			List<String> lstNodos, CenBdiVirtualTreeHeader rqHeader) 
			throws InvalidRequest, CenBusinessRuleException, GcqsQuerySystemException, SQLException
	{
		// Three variants: the whole tree, limited by an end node, or a single step when the start
		// and end are the same node.
		String stQuery = "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL";
		String stQueryLimited = "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA";
		String stQueryStep = "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_STEP";
		String stNodoIni = "";
		String stNodoFin = "";
	    Vector<Object> vecResults = null;
		Vector<Vector<Object>> vecArgumentsValues = null;
		Vector<Object>vecArgumentsForQuery = null;
		GcqsQuerySystem querySystem = null;

	    if(!lstNodos.isEmpty())
	    {
	    	stNodoIni = lstNodos.get(0).toString();
		    if(lstNodos.size()>1)
		    {
		    	stNodoFin = lstNodos.get(1).toString();
		    }
	    }
	    vecArgumentsForQuery = new Vector<Object>();
	    vecArgumentsForQuery.add(rqHeader.getIdVirtualTree().toString());
	    // The step query is chosen only when there is no end node id and the requested start and
	    // end nodes are equal and non-null. Unlike the plain tree, no order argument is added
	    // here.
	    if(stNodoFin.length()>0)
	    {
	    	stQuery = stQueryLimited;
	    	vecArgumentsForQuery.add(stNodoFin);
	    }
	    else
	    {
		    if(rqHeader.getIniNode() != null && rqHeader.getEndNode() != null)
		    {
		    	if(rqHeader.getIniNode().longValue() == rqHeader.getEndNode().longValue())
		    	{
		    		stQuery = stQueryStep;
		    	}
		    }
	    }
	    vecArgumentsForQuery.add(stNodoIni);
	    vecArgumentsForQuery.add(rqHeader.getCodCompany().toString());
	    vecArgumentsForQuery.add(staEstados);
		vecArgumentsValues = new Vector<Vector<Object>>();
		vecArgumentsValues.add(vecArgumentsForQuery);
		try
		{
			querySystem = new GcqsQuerySystem(stQuery,vecArgumentsValues,rqHeader.getRqData().getUser().getId(),
					rqHeader.getRqData().getUser().getName(), rqHeader.getRqData().getProfile().getId(),
					rqHeader.getRqData().getLanguage().toString(),rqHeader.getRqData().getCountry().toString());			
			querySystem.setConnection(rqHeader.getRqData().getConn());
			querySystem.execute();
			vecResults = querySystem.getResults();
			int intResultSize = vecResults.size();
			if (intResultSize > 0)
			{
				Vector<Object>vecAux = (Vector<Object>)vecResults.elementAt(0);
				ResultSet rs = (ResultSet)vecAux.elementAt(1);
				try
				{
					while (rs.next())
					{
						CenBdiVirtualTreeMeasureBean treeMeasureBean = new CenBdiVirtualTreeMeasureBean();
						buildBeanData(rs, treeMeasureBean);
						storeBeanData(hmArbol, treeMeasureBean);
					}
				}
				finally
				{
					try 
					{
						rs.close();
					} 
					catch (SQLException ex) 
					{
						rs=null; 
					}
				}
			}
		}//fin try
		finally
		{
			try 
			{
				if (querySystem!=null)
					querySystem.closeStatements();
			} 
			catch (SQLException ex) 
			{
				querySystem=null; 
			}
		}
			
	}
	
	/**
	 * Se capturan los datos de la fila del resulset y se pasan al bean del arbol
	 * @param rs
	 * @param treeBean
	 * @throws SQLException
	 */
	private static void buildBeanData(ResultSet rs, CenBdiVirtualTreeBean treeBean) 
			throws SQLException
	{
		treeBean.setIdElemArbol(rs.getString("ID_ELEM_ARBOL")); //$NON-NLS-1$
		treeBean.setIdElemArbolPadre(rs.getString("ID_ELEM_ARBOL_PADRE")); //$NON-NLS-1$
		// Numeric columns are read as text and converted only when present, so a null column
		// leaves the bean field unset. Non-numeric text makes Long.valueOf throw
		// NumberFormatException.
		if (rs.getString("F_EMPRESA") != null) //$NON-NLS-1$
		{
			treeBean.setFEmpresa( Long.valueOf(rs.getString("F_EMPRESA"))); //$NON-NLS-1$
		}
		if (rs.getString("ID_FUNCTIONAL") != null) //$NON-NLS-1$
		{
			treeBean.setIdFunctional(Long.valueOf(rs.getString("ID_FUNCTIONAL"))); //$NON-NLS-1$
		}
		if (rs.getString("ID_FUNCTIONAL_PARENT") != null) //$NON-NLS-1$
		{
			treeBean.setIdFunctionalParent(Long.valueOf(rs.getString("ID_FUNCTIONAL_PARENT"))); //$NON-NLS-1$
		}
		if (rs.getString("ID_INVENTORY") != null) //$NON-NLS-1$
		{
			treeBean.setIdInventory(Long.valueOf(rs.getString("ID_INVENTORY"))); //$NON-NLS-1$
		}
		treeBean.setCodeFunctional(rs.getString("CODE_FUNCTIONAL")); //$NON-NLS-1$
		treeBean.setCodeParent(rs.getString("CODE_PARENT")); //$NON-NLS-1$

		// escapa los caracteres especiales para XML
		String nomFun = StringEscapeUtils.escapeXml(rs.getString("NAME_FUNCTIONAL")); //$NON-NLS-1$
		String nomInv = StringEscapeUtils.escapeXml(rs.getString("NAME_INVENTORY")); //$NON-NLS-1$
		treeBean.setCodInventory(rs.getString("COD_INVENTORY")); //$NON-NLS-1$
		treeBean.setNameFunctional(nomFun);
		treeBean.setNameInventory(nomInv);
		treeBean.setCodeType(rs.getString("CODE_TYPE")); //$NON-NLS-1$
		treeBean.setNameType(rs.getString("NAME_TYPE")); //$NON-NLS-1$
		treeBean.setClassElement(rs.getString("CLASS_ELEMENT")); //$NON-NLS-1$

		if (rs.getString("ITEM_F") != null) //$NON-NLS-1$
		{
			treeBean.setItemF(rs.getString("ITEM_F")); //$NON-NLS-1$
		}
		if (rs.getString("ITEM") != null) //$NON-NLS-1$
		{
			treeBean.setItem(rs.getString("ITEM")); //$NON-NLS-1$
		}

		if (rs.getString("OPTIMIST_FUNTIONAL") != null) //$NON-NLS-1$
		{
			treeBean.setOptimistFuntional(Long.valueOf(rs.getString("OPTIMIST_FUNTIONAL"))); //$NON-NLS-1$
		}
		if (rs.getString("OPTIMIST_INVENTORY") != null) //$NON-NLS-1$
		{
			treeBean.setOptimistInventory(Long.valueOf(rs.getString("OPTIMIST_INVENTORY"))); //$NON-NLS-1$
		}
		if (rs.getString("STATE_ACTIVE_INVENTORY") != null) //$NON-NLS-1$
		{
			treeBean.setStateActiveInventory(Long.valueOf(rs.getString("STATE_ACTIVE_INVENTORY"))); //$NON-NLS-1$
		}
		if (rs.getString("STATE_RAISED_INVENTORY") != null) //$NON-NLS-1$
		{
			treeBean.setStateRaisedInventory(Long.valueOf(rs.getString("STATE_RAISED_INVENTORY"))); //$NON-NLS-1$
		}
		if (rs.getString("STATE_DELETE_INVENTORY") != null) //$NON-NLS-1$
		{
			treeBean.setStateDeleteIventory(Long.valueOf(rs.getString("STATE_DELETE_INVENTORY"))); //$NON-NLS-1$
		}
		if (rs.getString("STATE_ACTIVE_FUNTIONAL") != null) //$NON-NLS-1$
		{
			treeBean.setStateActiveFuntional(Long.valueOf(rs.getString("STATE_ACTIVE_FUNTIONAL"))); //$NON-NLS-1$
		}
		if (rs.getString("STATE_AVAILABLE_FUNTIONAL") != null) //$NON-NLS-1$
		{
			treeBean.setStateAvailableFuntional(Long.valueOf(rs.getString("STATE_AVAILABLE_FUNTIONAL"))); //$NON-NLS-1$
		}
		if (rs.getString("STATE_DELETE_FUNTIONAL") != null) //$NON-NLS-1$
		{
			treeBean.setStateDeleteFuntional(Long.valueOf(rs.getString("STATE_DELETE_FUNTIONAL"))); //$NON-NLS-1$
		}
		treeBean.setIcon(rs.getString("ICON")); //$NON-NLS-1$
		
		if (rs.getString("ORDEN") != null) //$NON-NLS-1$
		{
			treeBean.setOrden(Long.valueOf(rs.getString("ORDEN"))); //$NON-NLS-1$
		}

		if (rs.getString("ORDENADO") != null) //$NON-NLS-1$
		{
			treeBean.setOrdenado(Long.valueOf(rs.getString("ORDENADO"))); //$NON-NLS-1$
		}
	}
	
	/**
	 * Se capturan los datos del resulset y se pasan al objeto bean que captura los
	 * datos de una fila del arbol de medidas
	 * @param rs
	 * @param treeMeasureBean
	 * @throws SQLException
	 */
	private static void buildBeanData(ResultSet rs, CenBdiVirtualTreeMeasureBean treeMeasureBean)
		throws SQLException
	{
		String stDesFunc = null;
		// captura el ID_ELEM_ARBOL en la columna ID_ELEM_ARBOL del resultset y lo guarda en el bean
		treeMeasureBean.setIdElemArbol(rs.getString("ID_ELEM_ARBOL")); //$NON-NLS-1$
		treeMeasureBean.setIdElemArbolPadre(rs.getString("ID_ELEM_ARBOL_PADRE")); //$NON-NLS-1$
		if (rs.getString("ID_ELEMENTO") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setIdElemento(Long.valueOf(rs.getString("ID_ELEMENTO"))); //$NON-NLS-1$
		}
		if (rs.getString("ID_ELEMENTO_PADRE") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setIdElementoPadre(Long.valueOf(rs.getString("ID_ELEMENTO_PADRE"))); //$NON-NLS-1$
		}
		
		// The description is escaped because it is written into both the DES_FUNCIONAL and DMED
		// attributes.
		stDesFunc = StringEscapeUtils.escapeXml(rs.getString("DES_FUNCIONAL"));
		treeMeasureBean.setDesFuncional(stDesFunc);
		treeMeasureBean.setCodFuncional(rs.getString("COD_FUNCIONAL")); //$NON-NLS-1$

		if (rs.getString("NIVEL") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setNivel(Long.valueOf(rs.getString("NIVEL"))); //$NON-NLS-1$
		}
		
		if (rs.getString("ORDEN") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setOrden(Long.valueOf(rs.getString("ORDEN"))); //$NON-NLS-1$
		}

		if (rs.getString("ORDENADO") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setOrdenado(Long.valueOf(rs.getString("ORDENADO"))); //$NON-NLS-1$
		}

		// medida
		if (rs.getString("PERIODICIDAD") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setPeriodicidad(Long.valueOf(rs.getString("PERIODICIDAD"))); //$NON-NLS-1$
		}
		if (rs.getString("TIPO_MEDIDA") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setTipoMedida(Long.valueOf(rs.getString("TIPO_MEDIDA"))); //$NON-NLS-1$
		}
		if (rs.getString("TIPO_PARAMETRO") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setTipoParametro(Long.valueOf(rs.getString("TIPO_PARAMETRO"))); //$NON-NLS-1$
		}
		if (rs.getString("PARAMETRO") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setParametro(Long.valueOf(rs.getString("PARAMETRO"))); //$NON-NLS-1$
		}
		if (rs.getString("TIPO") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setTipo(Long.valueOf(rs.getString("TIPO"))); //$NON-NLS-1$
		}
		if (rs.getString("TIPO_UBICACION") != null) //$NON-NLS-1$
		{
			treeMeasureBean.setTipoUbicacion(Long.valueOf(rs.getString("TIPO_UBICACION"))); //$NON-NLS-1$
		}
	}

	
	/**
	 * Se guardan en un hashmap como key el id universal y el objeto que almacena los datos.
	 * De cada uno de los objetos se buscan los hijos y se almacenan los ids universales
	 * de los hijos para posteriormente poder recorrer la estructura desde el padre
	 * hacia los hijos.
	 * @param hmArbol
	 * @param treeBean
	 */
	private static void storeBeanData(Map<String, Object> hmArbol, CenBdiVirtualTreeBean treeBean) 
	{
		// A child row can arrive before its parent row. In that case the parent key first holds an
		// empty placeholder bean that only collects child ids. When the real parent row arrives
		// later, it takes over the placeholder's child list before replacing it, so no links are
		// lost.
		String stKey = null;
		String stParentKey = null;
		CenBdiVirtualTreeBean parentBean = null;
		
		// captura el bean con los datos de la fila del arbol y lo guarda en el Hashmap
		// usando como key el id universal
		stKey = treeBean.getIdElemArbol();
		stParentKey = treeBean.getIdElemArbolPadre();
		if (hmArbol.containsKey(stKey))
		{
			CenBdiVirtualTreeBean aux = (CenBdiVirtualTreeBean) hmArbol.get(stKey);
			treeBean.addAllHijos(aux.getHijos());
		}
		hmArbol.put(stKey, treeBean);
		// A parent key that is null, empty or "0" marks a root, so no parent link is recorded for
		// that row.
		if ( stParentKey != null && (!stParentKey.equals("")) && (!stParentKey.equals("0")))
		{
			if (hmArbol.containsKey(stParentKey))
				parentBean = (CenBdiVirtualTreeBean) hmArbol.get(stParentKey);
			else
				parentBean = new CenBdiVirtualTreeBean();
			
			parentBean.addHijos(stKey);
			hmArbol.put(stParentKey, parentBean);
		}
	}
	
	/**
	 * Se guardan en un hashmap como key el id universal y el objeto que almacena los datos.
	 * @param hmArbol
	 * @param treeBean
	 */
	private static void storeBeanData(Map<String, Object> hmArbol, CenBdiVirtualTreeMeasureBean treeBean) 
	{
		// Same linking rules as the other overload. The map must hold only measure beans here,
		// because of the casts.
		String stKey = null;
		String stParentKey = null;
		CenBdiVirtualTreeMeasureBean parentBean = null;

		// captura el bean con los datos de la fila del arbol y lo guarda en el Hashmap
		// usando como key el id universal
		stKey = treeBean.getIdElemArbol();
		stParentKey = treeBean.getIdElemArbolPadre();
		if (hmArbol.containsKey(stKey))
		{
			CenBdiVirtualTreeMeasureBean aux = (CenBdiVirtualTreeMeasureBean) hmArbol.get(stKey);
			treeBean.addAllHijos(aux.getHijos());
		}
		hmArbol.put(stKey, treeBean);
		if ( stParentKey != null && (!stParentKey.equals("")) && (!stParentKey.equals("0")))
		{
			if (hmArbol.containsKey(stParentKey))
				parentBean = (CenBdiVirtualTreeMeasureBean) hmArbol.get(stParentKey);
			else
				parentBean = new CenBdiVirtualTreeMeasureBean();
			
			parentBean.addHijos(stKey);
			hmArbol.put(stParentKey, parentBean);
		}
	}
	
	/**
	 * Envia al query system los estados con el formato correspondiente para el query
	 * del conjunto de los estados que el usuario puede ver

	 * @param rqHeader
	 * @return - arreglo con los datos de estados
	 * @throws InvalidRequest
	 */
	private static String[] prepareDataEstados(CenBdiVirtualTreeHeader rqHeader) 
			throws InvalidRequest
	{
		String[] estados = null;
		
		// Each combination of the two flags maps to a state list, and HEA is in every branch. Both
		// off gives HEA. Available only gives HEA and HEV. Active only gives HEA and HED. Both on
		// gives all four.
		if (!rqHeader.getShowActive())
		{
			if (rqHeader.getShowAvailable())
			{
				estados = new String[2];
				estados[0]=statusHEA;
				estados[1]=statusHEV;
			}
			else
			{
				estados = new String[1];
				estados[0]=statusHEA;
			}
		}
		else
		{
			if (rqHeader.getShowAvailable())
			{
				estados = new String[4];
				estados[0]=statusHEA;
				estados[1]=statusHED;
				estados[2]=statusHDV;
				estados[3]=statusHEV;
			}
			else
			{
				estados = new String[2];
				estados[0]=statusHEA;
				estados[1]=statusHED;
			}
		}
		return estados;
	}
	
	/**
	 * Obtiene cada uno de los nodos de acuerdo al nodo que inicio la vista
	 * del arbol virtual y los va colocando en el String  representativo del arbol
	 * @param hmArbol
	 * @param lstNodos
	 * @return - el String representativo del arbol virtual
	 */
	private static String readData(Map<String, Object>hmArbol, List<String> lstNodos)
	{
		StringBuffer stBuffer = new StringBuffer();
		// verifica que la lista de nodos no este vacia
		if (!lstNodos.isEmpty() && hmArbol.containsKey(lstNodos.get(0).toString()))
		{
			writeTree(stBuffer, hmArbol, lstNodos.get(0).toString());
		}
		return stBuffer.toString();
	}
	
	/**
	 * Obtiene cada uno de los nodos de acuerdo al nodo que inicio la vista
	 * del arbol de medidas y los va colocando en el String  representativo
	 * del arbol de medidas.
	 * @param hmArbol
	 * @param lstNodos
	 * @return - el String representativo del arbol de medidas
	 */
	private static String readDataTreeMea(Map<String, Object> hmArbol, List<String> lstNodos)
	{
		StringBuffer stBuffer = new StringBuffer();
		// Returns an empty string when there are no ids, or when the start node is not in the map.
		if (!lstNodos.isEmpty() && hmArbol.containsKey(lstNodos.get(0).toString()))
		{
			writeTreeMeasure(stBuffer, hmArbol, lstNodos.get(0).toString());
		}
		return stBuffer.toString();
	}
	
	@SuppressWarnings(UNCHECKED)
	private static void writeTree(StringBuffer stBuffer, Map<String, Object> hmArbol, String stNodeIni)
	{
		CenBdiVirtualTreeBean aux = null;
		aux = (CenBdiVirtualTreeBean)hmArbol.get(stNodeIni);
		// String concatenation writes an unset field as the text "null" in the attribute.
		stBuffer.append("<Root ID_ELEM_ARBOL=\"" + 	aux.getIdElemArbol() + "\" ID_ELEM_ARBOL_PADRE=\"" +
				aux.getIdElemArbolPadre() + "\" ID_SECUENCIAL_ELEMENTOS=\"" + 
				aux.getIdFunctional() + "\" ID_SECUENCIAL_PADRE=\"" + aux.getIdFunctionalParent() + 
				"\" ID_SECUENCIAL_INVENTARIO=\"" + aux.getIdInventory() + "\" CODE_FUNCTIONAL=\"" +
				aux.getCodeFunctional() + "\" CODE_FUNCTIONAL_PARENT=\"" + aux.getCodeParent()  +
		    	"\" COD_INVENTORY=\"" + aux.getCodInventory() + "\" NOM_FUNCIONAL=\"" + aux.getNameFunctional() + 
		    	"\" NOM_INVENTARIO=\"" + aux.getNameInventory() + "\" COD_TIPO_ELEMENTO=\"" +
		    	aux.getCodeType() + "\" NAME_TYPE=\"" + aux.getNameType() + "\" ICON=\"" + aux.getIcon() + "\">");
		// Children are written in the order they were linked, which is the order of the query
		// rows. Recursion depth equals tree depth.
		for(int i =0; i<aux.getHijos().size(); i++)
		{
			String stHijoKey = null;
			// Every child id must have a bean in the map. The parent row itself may be missing, in
			// which case a placeholder holds the ids.
			stHijoKey = (String)aux.getHijos().get(i); //obtiene con stHijoKey el elemento que contiene el key del salto siguiente
			CenBdiVirtualTreeBean hijo = (CenBdiVirtualTreeBean)hmArbol.get(stHijoKey);
			writeRow(stBuffer, hmArbol, hijo);
		}
		stBuffer.append("</Root>");
	}
	
	@SuppressWarnings(UNCHECKED)
	private static void writeTreeMeasure(StringBuffer stBuffer, Map<String, Object> hmArbol, String stNodeIni) 
	{
		CenBdiVirtualTreeMeasureBean aux = null;
		List<CenBdiVirtualTreeMeasureBean> sortedChildren = new ArrayList<CenBdiVirtualTreeMeasureBean>();
		aux = (CenBdiVirtualTreeMeasureBean)hmArbol.get(stNodeIni);
		// The root is always written in the element form, with the measure attributes set to empty
		// or to the literal text "null".
		stBuffer.append("<Root CMED=\"\" ID_ELEM_ARBOL=\"" + 	aux.getIdElemArbol() + "\" ID_ELEM_ARBOL_PADRE=\"" +
				aux.getIdElemArbolPadre() + "\" ID_ELEMENTO=\"" + 
				aux.getIdElemento() + "\" ID_ELEMENTO_PADRE=\"" + aux.getIdElementoPadre() + 
				"\" DMED=\"\" PER=\"null\" TMED=\"null\" TPAR=\"null\"" +
		    	" PAR=\"null\" TUBI=\"null\"" + 
		    	" DES_FUNCIONAL=\"" + aux.getDesFuncional() + "\" COD_FUNCIONAL=\"" +
		    	aux.getCodFuncional() + "\" ROWNUM=\"" + aux.getNivel() +
		    	"\" ORDEN=\"" + aux.getOrden() + "\" ORDENADO=\"" + aux.getOrdenado() + "\">");
		for(int i =0; i<aux.getHijos().size(); i++)
		{
			String stHijoKey = null;
			stHijoKey = (String)aux.getHijos().get(i); //obtiene con stHijoKey el elemento que contiene el key del salto siguiente
			CenBdiVirtualTreeMeasureBean hijo = (CenBdiVirtualTreeMeasureBean)hmArbol.get(stHijoKey);
			sortedChildren.add(hijo);
		}
		// The root's children are sorted the same way as the deeper rows, so the output order does
		// not depend on the query row order.
		Collections.sort(sortedChildren);
		for(int i =0; i<sortedChildren.size(); i++)
		{
			CenBdiVirtualTreeMeasureBean hijo = sortedChildren.get(i);
			writeRowTreeMea(stBuffer, hmArbol, hijo);
		}
		stBuffer.append("</Root>");
	}
	
	@SuppressWarnings(UNCHECKED)
	private static void writeRow(StringBuffer stBuffer, Map<String, Object> hmArbol, CenBdiVirtualTreeBean aux)
	{
		// Recursive. Each row writes its subtree before closing its own tag.
		stBuffer.append("<Row ID_ELEM_ARBOL=\"" + aux.getIdElemArbol() + "\" ID_ELEM_ARBOL_PADRE=\"" + aux.getIdElemArbolPadre() + 
				"\" ID_SECUENCIAL_ELEMENTOS=\"" + aux.getIdFunctional() + "\" ID_SECUENCIAL_PADRE=\"" + aux.getIdFunctionalParent() + 
		    	"\" ID_SECUENCIAL_INVENTARIO=\"" + aux.getIdInventory() + "\" CODE_FUNCTIONAL=\"" + aux.getCodeFunctional() + 
		    	"\" CODE_FUNCTIONAL_PARENT=\"" + aux.getCodeParent() + "\" COD_INVENTORY=\"" + aux.getCodInventory() + 
		    	"\" NOM_FUNCIONAL=\"" + aux.getNameFunctional() + "\" NOM_INVENTARIO=\"" + aux.getNameInventory() + 
		    	"\" COD_TIPO_ELEMENTO=\"" + aux.getCodeType() + "\" NAME_TYPE=\"" + aux.getNameType() + 
		    	"\" ICON=\"" + aux.getIcon() + "\">");
		for(int i =0; i<aux.getHijos().size(); i++)
		{
			String stHijoKey = null;
			stHijoKey = (String)aux.getHijos().get(i); //obtiene con stHijoKey el elemento que contiene el key del salto siguiente
			CenBdiVirtualTreeBean hijo = (CenBdiVirtualTreeBean)hmArbol.get(stHijoKey);
			writeRow(stBuffer, hmArbol, hijo);
		}
		stBuffer.append("</Row>");
	}
	
	@SuppressWarnings(UNCHECKED)
	private static void writeRowTreeMea(StringBuffer stBuffer, Map<String, Object> hmArbol, CenBdiVirtualTreeMeasureBean aux)
	{
		List<CenBdiVirtualTreeMeasureBean> sortedChildren = new ArrayList<CenBdiVirtualTreeMeasureBean>();
		// Type 0 writes an element row. Type 1 writes a measure row, in which CMED and
		// ID_ELEM_ARBOL carry the element id, ID_ELEMENTO carries the tree id, and
		// ID_ELEMENTO_PADRE is fixed at "0".
		if(aux.getTipo().longValue() == 0)
		{
			stBuffer.append("<Row CMED=\"\" ID_ELEM_ARBOL=\"" + 	aux.getIdElemArbol() + "\" ID_ELEM_ARBOL_PADRE=\"" +
					aux.getIdElemArbolPadre() + "\" ID_ELEMENTO=\"" + 
					aux.getIdElemento() + "\" ID_ELEMENTO_PADRE=\"" + aux.getIdElementoPadre() + 
					"\" DMED=\"\" PER=\"null\" TMED=\"null\" TPAR=\"null\"" +
			    	" PAR=\"null\" TUBI=\"null\"" + 
			    	" DES_FUNCIONAL=\"" + aux.getDesFuncional() + "\" COD_FUNCIONAL=\"" +
			    	aux.getCodFuncional() + "\" ROWNUM=\"" + aux.getNivel() +
			    	"\" ORDEN=\"" + aux.getOrden() + "\" ORDENADO=\"" + aux.getOrdenado() + "\">");
		}
		else if(aux.getTipo().longValue() == 1)
		{
			stBuffer.append("<Row CMED=\"" + 	aux.getIdElemento() + "\" ID_ELEM_ARBOL=\"" + 
					aux.getIdElemento() + "\" ID_ELEM_ARBOL_PADRE=\"" + aux.getIdElemArbolPadre() + "\" " +
					"ID_ELEMENTO=\"" + aux.getIdElemArbol() + "\" ID_ELEMENTO_PADRE=\"0\"" +
					" DMED=\"" + aux.getDesFuncional() + "\" DES_FUNCIONAL=\"" + aux.getDesFuncional() + 
					"\" PER=\"" + aux.getPeriodicidad() + "\" TMED=\"" +
					aux.getTipoMedida() + "\" TPAR=\"" + aux.getTipoParametro()  +
			    	"\" PAR=\"" + aux.getParametro() + "\" TUBI=\"" + aux.getTipoUbicacion() + "\">");
		}

		// Children are written in the order given by the bean's own comparison, not in the order
		// of the query rows.
		for(int i =0; i<aux.getHijos().size(); i++)
		{
			String stHijoKey = null;
			stHijoKey = (String)aux.getHijos().get(i); //obtiene con stHijoKey el elemento que contiene el key del salto siguiente
			CenBdiVirtualTreeMeasureBean hijo = (CenBdiVirtualTreeMeasureBean)hmArbol.get(stHijoKey);
			// inserta el hijo en la lista
			sortedChildren.add(hijo);
		}
		// ordena la lista de hijos de acuerdo con la comparacion implementada en la clase
		Collections.sort(sortedChildren);
		// recorre y escribe los hijos ya ordenados
		for(int i =0; i<sortedChildren.size(); i++)
		{
			CenBdiVirtualTreeMeasureBean hijo = sortedChildren.get(i);
			writeRowTreeMea(stBuffer, hmArbol, hijo);
		}
		
		stBuffer.append("</Row>");
	}
}
