package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFExpressionHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFReplaceForHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class CenMamGroupFormulationHelper {
	@Override
	public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
	
	private static final int _INITIAL_SIZE = 10;
	/**
	 * These tables are static, so their entries are shared by every batch session using this class
	 * for its whole lifetime. Nothing in this class removes an entry.
	 */
	private static Hashtable hashGroupingData =new Hashtable(_INITIAL_SIZE); // hash que contiene los datos del agrupamiento:
																		//pedazo de expresión del campo, Valor cardinal.
	private static Hashtable hashGroupMeasure = new Hashtable(_INITIAL_SIZE);  // Hash que contiene los grupos por código de medida
	private static Hashtable hGroupPropType = new Hashtable(_INITIAL_SIZE); // <strExpresionPropTypeGroup, value>
	private static final String _OPEN_BRACE = "(";
	private static final String _CLOSE_BRACE = ")";
	
	private static final String _BAD_FORMULA = "ErrorBadGroupFormula";
	  
  
	/**
	 * Precondición: En pData estará rellenado el Método GroupingVerification y la Medida que
	 * vamos a tratar.																																												
	 * Se leerán los datos de grupo origen de las medidas que se llamarán desde la fórmula a
	 * partir del id de grupo y la medida para la que estamos calculando el valor de la fórmula.
	 * Se asignan dichos datos de grupo origen
	 *
	 */
    public static void readValuesGrouping(CenBdiBdmEFFormData pData,long loIdMeasure,CenMamBatchSessionObject object) throws CenBusinessRuleException{
    	Long loIdGrouping=null;
    	List vecGrouping=null;
		
    	if (hashGroupMeasure != null) Log.getInstance().trace(Integer.toString(hashGroupMeasure.size()));
		// se lee el grupo origen de la campaña
		// si el grupo de la medida no ha sido leído previamente
		if (hashGroupMeasure!=null && hashGroupMeasure.containsKey(new Long(loIdMeasure))){
			loIdGrouping=(Long)hashGroupMeasure.get(new Long(loIdMeasure));
			Log.getInstance().trace("Encuentra la medida");
		}
		else{
			Log.getInstance().trace("No encuentra la medida");
		 	// Carga el grupo relacionado (El que esté presente en la campaña, DEBERÁ SER ÚNICO en la campaña)
			vecGrouping=CenMamCmbFormulaHelper.readDependantGrouping(loIdMeasure,object);
			// Only the second element is taken as the grouping id. With one element or none,
			// loIdGrouping stays null and no card list is assigned.
			if(vecGrouping.size()>1)
				loIdGrouping=(Long)vecGrouping.get(1);
			if (hashGroupMeasure != null && loIdGrouping != null) {
				Log.getInstance().trace(Integer.toString(hashGroupMeasure.size()));
				hashGroupMeasure.put(new Long(loIdMeasure),loIdGrouping);
				Log.getInstance().trace(Integer.toString(hashGroupMeasure.size()));
			}
		}
		
		// asignación del grupo de la medida
		pData.setIdGrouping(loIdGrouping);
				
		// se lee la agrupación de grupo dependiente
		if(loIdGrouping!=null){
			// The key has the form grouping_measure, e.g. grouping 12 and measure 345 give
			// "12_345". It must match the key built in readAllDataGrouping, or every call
			// re-queries and the card list comes back null.
			String strKey = loIdGrouping.longValue() + "_" + loIdMeasure;
			if (!hashGroupingData.containsKey(strKey)){
				// son los datos de agrupación de campo libre.
				readAllDataGrouping(loIdGrouping,loIdMeasure,object);			
			}
			// This is null when the query in readAllDataGrouping returned no result set, since no
			// entry is stored then; the next call for the same pair queries again.
			pData.setCardList((Hashtable)hashGroupingData.get(strKey));
			
		}
		
    }
	
	/**
	 * Precondición: En pData estará rellenado el Método GroupingVerification y la Medida que vamos a tratar.
	 * 				 Se guarda en una lista el valor:Grupo para formulas de tipo Grupo[property[xx],type[xx]]
	 * 				 Se guarda en una hashtable pData con Key: Grupo[property[xxx],type[xxx]] el idgroup.
	 * @return List Lista que contiene los datos a introducir en la hash y que se necesitan para calcular el campo key
	 * 				de la hashtable pData.getHGroupPropType() 
	 */
	public static List readGroupPropType(CenBdiBdmEFFormData pData,long loIdMeasure,String strExpr,String strForm,CenMamBatchSessionObject object) throws CenBusinessRuleException{
		String strExpression=null;
		String strAuxExpr=null;
		int indexIni=0;
		int indexEnd=0;
		List vParameters=null;
		List vKeys=null;
		String strKey=null;
		
		strExpression=strExpr;
		if(hGroupPropType!=null){
			vKeys = new ArrayList();
			while(strExpression!=null && !strExpression.equals("")){
				vParameters= new ArrayList(3);
				// Each pass takes the text between the first "(" after strForm and the first ")"
				// after that, then continues after the ")". For example, "Group
				// (a,b,c)+Group(d,e,f)" yields "a,b,c" and then "d,e,f". Spaces before "(" are
				// allowed, but a nested ")" ends the segment early. The loop stops when strForm or
				// either brace is missing.
				indexIni=strExpression.indexOf(strForm);
			    if(indexIni>=0){
			    	// Permitimos un espacio en blanco despues del Group
			    	indexIni=strExpression.indexOf(_OPEN_BRACE,indexIni);
			    	indexEnd=strExpression.indexOf(_CLOSE_BRACE,indexIni);	
			    	if(indexIni>=0 && indexEnd>=0){
					    strAuxExpr=strExpression.substring(indexIni+1,indexEnd);
					    strExpression=strExpression.substring(indexEnd+1);
					    // extraemos los parámetros
					    strKey = CenBdiBdmEFExpressionHelper.readGroupExpression(strAuxExpr,loIdMeasure,vParameters);
					    searchGroupPropType(vParameters,strKey,loIdMeasure,object);
					    vKeys.add(strKey);
			    	}
			    	else
			    		strExpression=null;
			    }else
		    		strExpression=null;		
			}	
			// The shared static table itself is handed to pData, with the entries of every
			// expression read so far.
			pData.setHGroupPropType(hGroupPropType);
		}
		
		return vKeys;
	
	}
	
	private static void searchGroupPropType(List vParameters,String strKey,long loIdMeasure,CenMamBatchSessionObject object) throws CenBusinessRuleException{
		Long llReturn=null;
		String strMethod= "CENMAM_GROUP_SEARCH_GROUP_PROP_TYPE";
				
		long llGroup=0;
		long llCard=0;
		long llFuel=0;
		long filterGroup=1;
		long filterCard=1;
		long filterFuel=1;
		
		Object obQueryValue[][] = null;		
  		Object record[] = null;
  		Iterator iterator = null;
  		List vecQS = null;
  		
		// Each key is queried at most once. Keys without exactly three parameters are skipped
		// without error and get no entry.
		if(strKey!=null && !hGroupPropType.containsKey(strKey) && vParameters.size()==3){
			Log.getInstance().trace("La hashtable no contiene la clave: "+ strKey + " se busca la medida.");
			// Se recupera los datos del grupo del cual buscamos la información.
			llGroup=getValueFromString((String)vParameters.get(0),CenBdiBdmEFShared.getGroupFunctionGroup());
			llCard=getValueFromString((String)vParameters.get(1),CenBdiBdmEFShared.getEvaluatorProperty());
			llFuel=getValueFromString((String)vParameters.get(2),CenBdiBdmEFShared.getEvaluatorFuel());
			try {		
				if(llGroup!=-1 && llCard!=-1 && llFuel!=-1){
					// si los valores son 0 se pasará el valor 0 al query
					filterGroup=llGroup==0 ? 0:1;
					filterCard=llCard==0 ? 0:1;			
					filterFuel=llFuel==0 ? 0:1;
					// CENMAM_GROUP_SEARCH_GROUP_PROP_TYPE ($LID_GROUPING NUMBER,$FILTER_ID_GROUPING NUMBER,
					// $LID_PROPERTY NUMBER,$FILTER_ID_PROPERTY NUMBER,
					// $LID_TYPE NUMBER,$FILTER_ID_TYPE NUMBER,$LID_MEASURE NUMBER,$LTYPE_GROUP_SOURCE_FORMULA NUMBER)
					obQueryValue = new Object[1][8];				
					obQueryValue[0][0]=new Long(llGroup);
					obQueryValue[0][1]=new Long(filterGroup);
					obQueryValue[0][2]=new Long(llCard);
					obQueryValue[0][3]=new Long(filterCard);
					obQueryValue[0][4]=new Long(llFuel);
					obQueryValue[0][5]=new Long(filterFuel);
					obQueryValue[0][6]=new Long(loIdMeasure);
					obQueryValue[0][7]=new Long(CenMamShared.getTypeGroupSourceFor());
					
					vecQS = CenMamVerifications.callQuerySystem(obQueryValue,strMethod,object.getSession().getUser().getName(),object.getSession().getLanguage().getLanguageCode(),
																object.getSession().getCountry().getCountryCode(),object.getSession().getUser().getId(),
																object.getSession().getProfile().getId(),object.getResourceBundle(),
																object.getConnection());				
					  if (vecQS != null) {
						  
						List queryNumberOne = (List) vecQS.get(0);
						//se devuelve  ValorGroup, codigo de la seccion a la que pertenece el Group (No la Sección en la que está definida la formula'
						iterator = queryNumberOne.iterator();
						// Only the first column of the first row is used; extra rows are ignored.
						if( iterator!= null && iterator.hasNext()){
							record= (Object[]) iterator.next();
							if(record!=null && record[0]!=null){
								llReturn=new Long(record[0].toString());							
							}
						}
					  }
					
						
				}
				else{
					Log.getInstance().trace("Ha ocurrido un error al evaluar los parámetros.");
					Log.getInstance().trace("Group = " + (String)vParameters.get(0));
					Log.getInstance().trace("Card = " + (String)vParameters.get(1));
					Log.getInstance().trace("Fuel = " + (String)vParameters.get(2));
				}
				// A parameter that failed to parse leaves its filter at 1, so the message treats
				// -1 as an explicit id. For example, a bad property shows "PROPIEDAD -1" unless -1
				// has a description.
				if(llReturn==null){
					String strError=null;
					
					// se rellena el mensaje de error para que el usuario sepa que parámetros ha podido introducir mal
					strError=getErrorFromParameters(llGroup, filterGroup, llCard,filterCard, llFuel, filterFuel,loIdMeasure,strKey,object);
	    			String key = _BAD_FORMULA;
					String message = object.getResourceBundle().getString(key) +strError;
    				throw new CenBusinessRuleException(-100,  key, message);					
				}
			} catch (InvalidRequest e) {
				throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());			
			} catch (GcqsQuerySystemException e) {
				throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());			

			} catch (SQLException e) {
				throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
			}

			
			// Reached only with a non-null value, because a null result throws above.
			hGroupPropType.put(strKey,llReturn);	
			Log.getInstance().trace("Se inserta para la clave: "+ strKey+ " el valor: "+llReturn);

		}	
		
	}
	
	/**precondición: Los valores recibidos serán válidos para formar parte del error.
	 * 				  
	 * @param llGroup
	 * @param filterGroup
	 * @param llCard
	 * @param filterCard
	 * @param llFuel
	 * @param filterFuel
	 * @param loIdMeasure
	 * @param strKey
	 * @param object
	 * @return String Devuelve el error ocurrido una vez calculados los parámetros
	 */
	private static String getErrorFromParameters(long llGroup,long filterGroup, long llCard,long filterCard, long llFuel, long filterFuel,long loIdMeasure,String strKey, CenMamBatchSessionObject object){
		String strError="";
		String strAgrupActual="AGRUPACION ACTUAL";
		String strPropActual="PROPIEDAD ACTUAL";
		String strTipoActual="TIPO ACTUAL";
		String strComa=", ";
		Hashtable htDesProperty=null;
		Hashtable htDesSubtype=null;
		CenmamGroupMeasure pGroupMeasure=null;
		CenmamTypeGroupMeasure pTypeGroup=null;
		CenmamMeasures pMeasure = null;
		Long llGroupMeasure=null;
		// vamos a obtener los datos para rellenar el mensaje de error que se lanzará.
		// los subtipos y las propiedades se capturarán una vez creados introducidos los valores en el GROUP() 
		try{
			pMeasure = CenmamMeasures.read(object.getConnection(),loIdMeasure);
			if(filterGroup!=0){
				pGroupMeasure=CenmamGroupMeasure.read(object.getConnection(), llGroup);
				strError=strError.concat("AGRUPACION "+pGroupMeasure.getDescription());
			}
			else{
				strError=strError.concat(strAgrupActual);
				// When the current grouping cannot be found, the property and type parts are left
				// out and only the measure follows.
				llGroupMeasure=readGroup( loIdMeasure, CenMamShared.getTypeGroupSourceFor(), object);
				if(llGroupMeasure!=null)
					pGroupMeasure=CenmamGroupMeasure.read(object.getConnection(), llGroupMeasure);
			}
			strError=strError.concat(strComa);
			
			if(pGroupMeasure!=null){
				pTypeGroup=CenmamTypeGroupMeasure.read(object.getConnection(), pGroupMeasure.getIdTypeGroupMea());
				if(filterCard!=0){
					strError=strError.concat("PROPIEDAD ");
					htDesProperty = CenMamGroupMeasuresHelper.getHashDescriptionElem(Long.toString(pTypeGroup.getIdTypeSourceProperty()), pTypeGroup.getIdSourceProperty(),object.getConnection(),object.getResourceBundle());
					// The description is looked up by the id as text. When it has none, the bare
					// number is shown.
					if (htDesProperty.containsKey(Long.toString(llCard)))
						strError=strError.concat(htDesProperty.get(Long.toString(llCard)).toString());
					else
						strError=strError.concat(Long.toString(llCard));
				} else
					strError=strError.concat(strPropActual);
				strError=strError.concat(strComa);
				if(filterFuel!=0){
					strError=strError.concat("TIPO ");
					htDesSubtype = CenMamGroupMeasuresHelper.getHashDescriptionElem(Long.toString(pTypeGroup.getIdTypeSourceType()), pTypeGroup.getIdSourceType(),object.getConnection(),object.getResourceBundle());
					if (htDesSubtype.containsKey(Long.toString(llFuel)))
						strError=strError.concat(htDesSubtype.get(Long.toString(llFuel)).toString());
					else
						strError=strError.concat(Long.toString(llFuel));
					
				}
				else
					strError=strError.concat(strTipoActual);
				strError=strError.concat(strComa);
			}
			strError=strError.concat(" para la medida: "+pMeasure.getDescription());
			pMeasure=null;
			pGroupMeasure=null;
		}
		catch(SQLException es){
			strError=strKey;
		} catch (CenBusinessRuleException e) {
			strError=strKey;
		} catch (InvalidRequest e) {
			strError=strKey;
		} catch (GcqsQuerySystemException e) {
			strError=strKey;
		}
		return strError;	
	}
	
	
	/**
	 * @param loIdMeasure
	 * @param strCodType
	 * @param object
	 * @return Long, Devuelve el id del grupo de la medida que recibe por parámetro
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 */
	public static Long readGroup(long loIdMeasure, String strCodType, CenMamBatchSessionObject object) throws SQLException, GcqsQuerySystemException, InvalidRequest{
		List vecQS = null; 
		Object obQueryValue[][] = new Object[1][2];
		String strMethod="CENMAM_GROUP_GET_GROUP_BY_ID_MEASURE";
		Iterator iterator = null;
		Object record[] = null;
		Long llGroup=null;
		obQueryValue[0][0] = new Long(loIdMeasure);
		obQueryValue[0][1] = new Long(strCodType);
		
	
	 	// se busca el agrupamiento.
	  	vecQS = CenMamVerifications.callQuerySystem(
		 		obQueryValue, strMethod, object.getSession().getUser().getName(), 
				object.getSession().getLanguage().getLanguageCode(),object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),object.getSession().getProfile().getId(),object.getResourceBundle(),object.getConnection());
	
	  	if (vecQS != null) {
			List queryNumberOne = (List) vecQS.get(0);
	  		// comprobación de existencia de grupo
	  		iterator = queryNumberOne.iterator();
	  		if( iterator!= null && iterator.hasNext()){
	  			record= (Object[]) iterator.next();
	  			if(record!=null && record[0]!=null){
	  				llGroup=new Long(record[0].toString());
	  			}
	  		}

		}
		
		return llGroup;
	}
	
	
	/**
	 * Returns the number after the strFunction prefix. A prefix followed by "7" gives 7. A missing
	 * prefix or a non-numeric rest gives -1. A literal "-1" after the prefix also parses, so it
	 * cannot be told apart from failure.
	 */
	private static long getValueFromString(String strExpression, String strFunction){
		long llResult=-1;
		String strCadena=null;
		strCadena=strExpression;
		if(strCadena.startsWith(strFunction)){
			strCadena=strCadena.substring(strFunction.length());
			try{
				llResult=Long.parseLong(strCadena);
			}catch(NumberFormatException ex){
				Log.getInstance().trace("Error al parsear: "+strExpression+ " como función: "+strFunction);
				llResult=-1;
			}	
		}
		return llResult;
	}

	/**
	 * Builds a table from each row's property (column 0), type (column 1) and value (column 2).
	 * The key is the grouping key template with both placeholders filled.
	 */
	private static void readAllDataGrouping(Long loIdGrouping, long loIdMeasure,CenMamBatchSessionObject object) throws CenBusinessRuleException{
		Iterator iterator = null;
		Object obQueryValue[][]= null;
  		Object record[] = null;
		Hashtable hashStructure = new Hashtable(_INITIAL_SIZE);
		String strKey=null;
		String sValor="";
		String strKeyAux=null;
		
  		try {		

			obQueryValue= new Object[1][3];
			obQueryValue[0][0]=loIdGrouping;
			obQueryValue[0][1]=new Long(loIdMeasure);
			obQueryValue[0][2]=CenMamShared.getTypeGroupSourceFor();

			List vecQS = CenMamVerifications.callQuerySystem(
					obQueryValue, 
					"CENMAM_GROUPING_ALL_DATA_METHOD", 
					object.getSession().getUser().getName(), 
					object.getSession().getLanguage().getLanguageCode(),              
					object.getSession().getCountry().getCountryCode(), 
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());

			
			if (vecQS != null) {
				  List queryNumberOne = (List) vecQS.get(0);
				  iterator = queryNumberOne.iterator();
				  while(iterator.hasNext()){
					record= (Object[]) iterator.next();
					strKey=CenBdiBdmEFShared.getInitialTextKeyDataGrouping();
					strKey=CenBdiBdmEFExpressionHelper.replaceParamValues(strKey,CenBdiBdmEFShared.getInitialTextGroupingProperty(),CenBdiBdmEFShared.getEvaluatorProperty() +record[0]);
					strKey=CenBdiBdmEFExpressionHelper.replaceParamValues(strKey,CenBdiBdmEFShared.getInitialTextGroupingType(),CenBdiBdmEFShared.getEvaluatorFuel() +record[1]);
					// eliminamos los espacios en blanco de strKey
					strKey=CenBdiBdmEFReplaceForHelper.eraseWhiteSpaces(strKey);
					// Concatenation turns a null column into "null", which the check below
					// excludes. Any other value must be numeric text for new Long.
					sValor =record[2]+"";
					// Solo se añadirán al hash los campos valores que tengan un datos diferente a "" "null" o null
					if(sValor!=null && !sValor.equals("") && !sValor.equals("null"))
						hashStructure.put(strKey,new Long(record[2]+""));
				  }
				  // asociamos la tabla hash al agrupamiento y la medida
				  strKeyAux=loIdGrouping.longValue() + "_" + loIdMeasure;
				  // The table is stored even when no rows came back, so an empty result is not
				  // queried again.
				  hashGroupingData.put(strKeyAux,hashStructure);
			}
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());			
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());			

		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());

		}
	}

	public static Hashtable getHGroupPropType() {
		return hGroupPropType;
	}

}
