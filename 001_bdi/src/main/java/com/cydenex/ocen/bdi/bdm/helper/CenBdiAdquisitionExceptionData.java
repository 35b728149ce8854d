package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 	 - External interfaces persistence.
 * 
 * 	 - This class store the information returned in an adquisition exception
 *   and return that information properly to be compilate in a fault message.
 */
public class CenBdiAdquisitionExceptionData
{
	
	/** A exception thrown in the adquisition process */
	private Exception exception = null;
	/** A list of data returned or request an adquisition process */
	private ArrayList lstRequested = null;
	
	/**
	 * Keeps a reference to the list, not a copy.
	 */
	public CenBdiAdquisitionExceptionData(Exception exception, ArrayList lstRequested){
		this.exception = exception;
		this.lstRequested = lstRequested;
	}
	
	public ArrayList getData(){
		return this.lstRequested;
	}
	
	public void setData(ArrayList lstRequested){
		this.lstRequested = lstRequested;
	}
	
	public Exception getException(){
		return this.exception;
	}
	
	public void setException(Exception exception){
		this.exception = exception;
	}
	
	/**
	 * Method getErrors.
	 * @return Map
	 * Mapa de errores ocurridos en una llamada al mundo exterior, cada uno de los entries es un par Error ocurrido,
	 * Conjunto de medidas que los tuvieron
	 * Warning:
	 * Si la excepción no es nula se devolverán todas las medidas en un error con el mensaje exception.toString(). Se entiende
	 * que todas las medidas el llamada han tenido el mismo error general.
	 * Si la excepción es nula pero tiene valores de adquisición se devolverán las medidas agrupadas por sus valores de error de 
	 * adquisición.
	 */
	public Map<String, Set<CenBdiMeasureInfoInterChangeData>> getErrors(CenRqHeaderData header){
		CenBdiMeasureInfoInterChangeData measureRequested = null;
		String error = null;
		Set<CenBdiMeasureInfoInterChangeData> setRequests = null;
		Map<String, Set<CenBdiMeasureInfoInterChangeData>> mapMeasByError =
			new HashMap<String, Set<CenBdiMeasureInfoInterChangeData>>();

		// Only the first element's type is checked. A later element of another type fails the
		// cast. A null, empty or differently typed list yields an empty map.
		if(lstRequested != null && !lstRequested.isEmpty() && (lstRequested.get(0) instanceof CenBdiMeasureInfoInterChangeData))
		{
			 	// Without a general exception, measures are grouped by their own acquisition
			 	// error, and measures with a null or empty error are left out.
			 	if(this.exception == null){
				//Se almacena cual fue el error ocurrido
				for(int i=0;i<lstRequested.size();i++)
				{
					measureRequested = (CenBdiMeasureInfoInterChangeData)this.lstRequested.get(i);
					error = measureRequested.getAdqError();
					if(error != null && error.length()>0){
						//Si no existe lo creamos
						setRequests = (Set<CenBdiMeasureInfoInterChangeData>)mapMeasByError.get(error);
						// Measures that are equal by equals/hashCode collapse into one entry of
						// the set.
						if(setRequests == null)	setRequests = new HashSet<CenBdiMeasureInfoInterChangeData>();
	
						// Metemos la medida en el conjunto
						setRequests.add(measureRequested);
						//Ponemos el conjunto en el mapa
						mapMeasByError.put(error, setRequests);
					}
				}		
			}else{
				// With a general exception, every measure goes under the single key
				// exception.toString().
				setRequests = new HashSet<CenBdiMeasureInfoInterChangeData>();
				for(int i=0;i<lstRequested.size();i++)
				{	
					measureRequested = (CenBdiMeasureInfoInterChangeData)this.lstRequested.get(i);
					// Metemos la medida en el conjunto
					setRequests.add(measureRequested);
				}
				// Metemos todo el conjunto en el mapa con el error general.
				mapMeasByError.put(exception.toString(), setRequests);
			}
		}		
		
		return mapMeasByError;
	}
	
	/**
	 * Method getReqIntDescription.
	 * Devuelve el texto "descriptivo" de la interfase a la que se llamó. EL código de la interfase debe ser igual en todas las medidas
	 * @param header
	 * @return String
	 * @throws SQLException
	 */
	public String getReqIntDescription(CenRqHeaderData header) throws SQLException
	{
		String interfaceDescription = "";
		
		CenBdiMeasureInfoInterChangeData measureRequested = null;
		CenbdtInterfase pCenbdtInterfase = null;
		
		long lInterfaceCode = 0;

		// Bloque de código para encontrar el nombre de la interfase a la que se llamó
		if(lstRequested != null && !lstRequested.isEmpty() && (lstRequested.get(0) instanceof CenBdiMeasureInfoInterChangeData))
		{
			measureRequested = (CenBdiMeasureInfoInterChangeData)this.lstRequested.get(0);
			// Only the first measure's interface code is read. It must be numeric, or parseLong
			// throws NumberFormatException.
			lInterfaceCode = Long.parseLong(measureRequested.getInterfaceCode());
			// Code 0 stands for this system itself rather than an external interface.
			if(lInterfaceCode == 0){
				//La interfase es el propio sistema
				interfaceDescription = CenBdiShared.getSystemName();
			}else{
				//Buscamos la descripción de la interfase en la BD
				pCenbdtInterfase = CenbdtInterfase.read(header.getConn(),lInterfaceCode);
				// An unknown interface code leaves the description empty.
				if(pCenbdtInterfase != null)
				{
					interfaceDescription = pCenbdtInterfase.getDesInterfase();  
				}
			}	
			
		}
		return interfaceDescription;
	}
	
	/**
	 * Method getReqMeaDescription.
	 * Devuelve un conjunto de descripciones de las medidas que estaban en una petición.
	 * @param header
	 * @param setRequests
	 * @return String[]
	 * @throws SQLException
	 */
	public String[] getReqMeaDescriptions(CenRqHeaderData header, Set<CenBdiMeasureInfoInterChangeData> setRequests) throws SQLException
	{
		String[] measuresDescription = new String[0];
		Iterator<CenBdiMeasureInfoInterChangeData> itSetRequests = null;
		int i = 0;
		// Bloque de código para encontrar la descripción de todas las medidas que se habían solicitado en una llamada
		if(setRequests != null && !setRequests.isEmpty())
		{
			itSetRequests = setRequests.iterator();
			i=0;
			// Descriptions follow the set's iteration order, so for a HashSet their order is not
			// defined. A null or empty set yields an empty array.
			measuresDescription  = new String[setRequests.size()];
			while (itSetRequests.hasNext()){
				measuresDescription[i++] = itSetRequests.next().getDescMeasure();
			}
		}
		return measuresDescription;
	}

}
