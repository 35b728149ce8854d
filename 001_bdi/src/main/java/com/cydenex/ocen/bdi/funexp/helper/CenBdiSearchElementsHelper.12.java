package com.cydenex.ocen.bdi.funexp.helper;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiSearchElementsHelper
{
	/**
	 * Written only by construirQuery2 and never reset, so it keeps the value from the last call
	 * made on this instance.
	 */
	private String discrim = "";

	/**
	 * Wraps the value in single quotes and doubles any embedded quote, so O'Neil becomes
	 * 'O''Neil'. A null becomes the text 'null' through String.valueOf.
	 */
	private static String toSqlLiteral(String value)
	{
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

     /**
      * Returns the ids of the subtree under the requested functional code, filtered by element
      * criteria and then, optionally, narrowed by inventory criteria.
      */
     public Vector construirQuery2(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws BusinessRuleException
     {
    	Log log = null;
		Vector lstEltos = null;
          	CenBdiResourceBundle cenBdiRB = null;
          	
          	try
          	{
          		cenBdiRB = (CenBdiResourceBundle)ResourceBundle.
          		getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
    						new Locale(header.getLanguage().getLanguageCode(), 
    									   header.getCountry().getCountryCode()));

          		log = Log.getInstance();
    		    lstEltos = new Vector();
    		  	ArrayList<RegOutBD> lstAux = new ArrayList();
		  		int lstAuxSize = 0;
		  	    int cont = 0;
		  	    boolean cadena = false;
		  	    StringBuffer whereQuery = new StringBuffer();
		  	    RegOutBD reg = null;
		  	  
		  	    Vector lstInvent = new Vector(); int lstInvSize = 0; StringBuffer cadInv = new StringBuffer();
		  	    StringBuffer whereQuery2 = new StringBuffer();

//  			   Si fNumNiv es null, no es criterio de bsqueda
  			   if(searchElementsData.getNumLevel().equals(""))
  			   {
  				   cont++;
  			   }
  			   else if(cont !=0 && cadena == false)
    				{
    					whereQuery.append("NUM_NIVEL = " +  toSqlLiteral(searchElementsData.getNumLevel())+ " ");
    					cadena=true;
    				}
  			   else
  			   {
  				 whereQuery.append("AND NUM_NIVEL = " + toSqlLiteral(searchElementsData.getNumLevel()) + " ");
  			   }
  				
//  			   Si fEliminacinLgica es null, no es criterio de bsqueda
  			    if(searchElementsData.getDeletedSt() == null || 
  			       searchElementsData.getDeletedSt().equals(" ") ||
  			       searchElementsData.getDeletedSt().equals(""))
  			    {
    			    cont++;
  			    }
  			    else
    			    if(cont !=0 && cadena == false)
    				{
    					whereQuery.append("COD_ESTADO_BORRADO = " + 
    							toSqlLiteral(searchElementsData.getDeletedSt()) + " ");
    					cadena=true;
    				}
    			 else
    			  whereQuery.append("COD_ESTADO_BORRADO = " + 
    				  toSqlLiteral(searchElementsData.getDeletedSt()) + " ");
  				   
  //			   Si fEstado es null, no es criterio de bsqueda
  			   if(searchElementsData.getActiveSt() == null || 
  				  searchElementsData.getActiveSt().equals(" ") ||
  				  (searchElementsData.getActiveSt().equals("")))
  			   {
    			    cont++;
  			   }
  			   else
  			    if(cont !=0 && cadena == false)
    				{
    					whereQuery.append("COD_ESTADO_ACTIVO = " + 
    							toSqlLiteral(searchElementsData.getActiveSt()) + " ");
    					cadena=true;
    				}
  			    else
  			    whereQuery.append( " AND COD_ESTADO_ACTIVO = " + 
  			    		toSqlLiteral(searchElementsData.getActiveSt()) + " ");
  				   
  				
  //			   Si fEstadoFunc es null, no es criterio de bsqueda
  			   if(!searchElementsData.
  					   getFunctionalSt().equals(" ") &&
  				  !searchElementsData.getFunctionalSt().equals(""))
  			   {
  				   String disponible = "";
  				   // "N" is sent to the query as "0". Any other non-blank value is used as given.
  				   if(searchElementsData.getFunctionalSt().equals("N"))
  					   disponible = "0";
  				   else
  					   disponible = searchElementsData.getFunctionalSt();
  				   
  				   if(cont !=0 && cadena == false)
  				   {
  					   whereQuery.append("COD_ESTADO_DISPONIBLE = " + toSqlLiteral(disponible) + " ");
  					   cadena=true;
  				   }
  				   else
  				   {
  					   whereQuery.append("AND COD_ESTADO_DISPONIBLE = " +
  						toSqlLiteral(disponible) + " "); 
  				   }
  			   }
  			   else
  			   {
  				   discrim="H";			   	
  				   cont++;
  			   }
  			   
  			   // These checks use the raw value. "0" switches the discriminator to "HI" and "1"
  			   // switches it to "H". "N" is sent to SQL as "0", but it leaves the discriminator as
  			   // it was before this call.
  			   if(searchElementsData.getFunctionalSt().equals("0"))
  			   {
  				   discrim = "HI";
  				   cont++;
  			   }
  			   else if(searchElementsData.getFunctionalSt().equals("1"))
  				 discrim = "H";
  				  
  				 
//			   Si fIdEmpresa es null, no es criterio de bsqueda
  			   if(searchElementsData.getCompany() == null || 
  				  searchElementsData.getCompany().equals(""))
  			   {
  				   cont++;
  			   }
  			   else 
  			    if(cont !=0 && cadena == false)
    				{
    					whereQuery.append("ID_SECUENCIAL_EMPRESA = " + 
    							toSqlLiteral(searchElementsData.getCompany()) + " ");
    					cadena=true;
    				}
  			    else
  			   whereQuery.append("AND ID_SECUENCIAL_EMPRESA = " +
  					toSqlLiteral(searchElementsData.getCompany())+ " ");
  				
  //			   Si foeCodTipo es null, no es criterio de bsqueda
  			   if(searchElementsData.
  					   getCodElementType() == null || 
  				  searchElementsData.getCodElementType().equals(""))
  			   {
  				   cont++;
  			   }
  			   else 
  			    if(cont !=0 && cadena == false)
    				{
    					whereQuery.append("COD_TIPO_ELEMENTO = " + 
    							toSqlLiteral(searchElementsData.getCodElementType()) + " ");
    					cadena=true;
    				}
  			    else
  			   whereQuery.append("AND COD_TIPO_ELEMENTO = " + 
  					   toSqlLiteral(searchElementsData.getCodElementType())+ " ");
  				
  //			   Si foeTipo es null, no es criterio de bsqueda
  			   if(searchElementsData.getTypeElement() == null || 
  				  searchElementsData.getTypeElement().equals(""))
  			   {
  				   cont++;
  			   }
  			   else 
  			    if(cont !=0 && cadena == false)
    				{
  				    
    					whereQuery.append("COD_TIPO_ELEMENTO = " +
    						toSqlLiteral(searchElementsData.getTypeElement()) + " ");
    					cadena=true;
    				}
  			    else
  			   whereQuery.append("AND COD_TIPO_ELEMENTO = " +
  					   toSqlLiteral(searchElementsData.getTypeElement()) + " ");			    
  				
  			  // DECODE(1, 0, ..., 1, COD_FUNCIONAL) always yields COD_FUNCIONAL. The walk
  			  // therefore starts at the row whose functional code equals the requested identifier
  			  // and goes down through COD_FUNCIONAL_PADRE links. The filters built above are
  			  // applied to the rows of that subtree, not to the traversal itself.
  			  whereQuery.append("START WITH " + toSqlLiteral(searchElementsData.getIdentif())+ " = " +
	   						  "DECODE( 1 , 0, COD_FUNCIONAL_PADRE, 1, " +
	   						  "COD_FUNCIONAL) CONNECT BY PRIOR " +
	   						  "COD_FUNCIONAL = COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL");
  			  
 
    			lstAux =  DynamicQueryObject.executeTempSentence(header.getConn(),
    					"SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO " + 
  			  			"FROM CENBDE_ELEMENTOS WHERE "+ whereQuery.toString(),false);
    			
    			lstAuxSize = lstAux.size();
    			
    			for(int r=0; r<lstAuxSize; r++)
    			 {
    				// Values are taken in select-list order: element id first, inventory id
    				// second. A non-numeric element id makes new Long fail, which surfaces as code
    				// -1.
    				reg = lstAux.get(r);
    				String id_eltos = reg.getString();
    				String id_inventario = reg.getString();
    				lstInvent.addElement(id_inventario);
    				lstEltos.addElement( new Long(id_eltos) );
    			   }
    			
    			// Reset so the inventory criteria build their own clause with fresh counters.
    			cont = 0;
    			cadena = false;
    			
//    			 Si foeClaseBasica es null, no es criterio de bsqueda
    			 if(searchElementsData.
    					 getClassElement() == null ||
    					 searchElementsData.getClassElement().equals(""))
    			 {
    				 cont++;
    			 }
    			 else 
    			  if(cont !=0 && cadena == false)
    				{
    					whereQuery2.append("COD_CLASE_ELEMENTO = " +
    						toSqlLiteral(searchElementsData.getClassElement()) + " ");
    					cadena=true;
    				}
    			  else
      			   whereQuery2.append("AND COD_CLASE_ELEMENTO = " + 
      					   toSqlLiteral(searchElementsData.getClassElement()) + " ");
      				  
//    			 Si fFabricante es null, no es criterio de bsqueda
    			 if(searchElementsData.getMaker() == null || 
    				 searchElementsData.getMaker().equals(""))
    			 {
    				 cont++;
    			 }
    			 else
    			  if(cont !=0 && cadena == false)
      				{
      					whereQuery2.append("FABRICANTE = " +
      						toSqlLiteral(searchElementsData.getMaker()) + " ");
      					cadena=true;
      				}
    			  else
    			 whereQuery2.append("AND FABRICANTE = " + 
    					 toSqlLiteral(searchElementsData.getMaker()) + " ");

//    			 Si fUbspecial es null, no es criterio de bsqueda
    			 if(searchElementsData.getCodSpecialLocation() == null || 
    				 searchElementsData.getCodSpecialLocation().equals(""))
    			 {
    				 cont++;
    			 }
    			 else 
    			  if(cont !=0 && cadena == false)
    				{
    					whereQuery2.append("COD_UBICACION_ESPECIAL = " + 
    							toSqlLiteral(searchElementsData.getCodSpecialLocation()) + " ");
    					cadena=true;
    				}
    			  else
    			 whereQuery2.append("AND COD_UBICACION_ESPECIAL = " + 
    					 toSqlLiteral(searchElementsData.getCodSpecialLocation())+ " ");

//    			 Si fMarca es null, no es criterio de bsqueda
    			 if(searchElementsData.getMark() == null || 
    				 	 searchElementsData.getMark().equals("")) 
    			 {
    				 cont++;
    			 }
    			 else 
    			  if(cont !=0 && cadena == false)
      				{    					
    					whereQuery2.append("MARCA = " +
    						toSqlLiteral(searchElementsData.getMark()) + " ");
    					cadena=true;
      				}
    			  else
    			 whereQuery2.append("AND MARCA = " + 
    					 toSqlLiteral(searchElementsData.getMark())+ " ");
    			 // Si fModelo es null, no es criterio de bsqueda
 				   if(searchElementsData.getModel() == null || 
   					  searchElementsData.getModel().equals(""))	
 				   {
 					   cont++;
 				   }
 				   else 
 				    if(cont != 0 && cadena == false)
 				    {
 						whereQuery2.append("MODELO = " +
 							toSqlLiteral(searchElementsData.getModel()) + " ");
 						cadena=true;
 				    }
 				     else
 					   whereQuery2.append("AND MODELO = " + 
 							toSqlLiteral(searchElementsData.getModel()) + " ");
 				    		
 				   // Si NumeroSerie es null, no es criterio de bsqueda
 				   if(searchElementsData.getNumSerial() == null || 
 					  searchElementsData.getNumSerial().equals("")) 
 				   {
 					   cont++;
 				   }
 				   else 
 				    if(cont != 0 && cadena == false)
 				    {
 						whereQuery2.append("NUM_SERIE = " +
 							toSqlLiteral(searchElementsData.getNumSerial()) + " ");
 						cadena=true;
 				    }
 				   else
 					  whereQuery2.append("AND NUM_SERIE = " +
 						 toSqlLiteral(searchElementsData.getNumSerial())+" ");
   			   
   			  // Each of the six inventory criteria adds one to cont when blank, so cont equal to 6
   			  // means none was given. In that case the element ids from the first query are
   			  // returned as they are. The second query also needs at least one inventory id to
   			  // fill the IN list.
   			  if(cont != 6 && !lstInvent.isEmpty()) 
   			  {   				    			  	    			    
				lstInvSize = lstInvent.size();
				// Ids are joined without quotes, so 10, 20 and 35 become "10,20,35".
				for(int i=0; i<lstInvSize; i++)
				 {
					if(i==0)
					 	cadInv.append(lstInvent.elementAt(0));
					else
						cadInv.append("," + lstInvent.elementAt(i) );
				 }
				lstAux.clear();
				
				lstAux =  DynamicQueryObject.executeTempSentence(header.getConn(),
			  			   	 "SELECT ID_SECUENCIAL_INVENTARIO" +
			  			   	 " FROM CENBDE_INVENTARIO WHERE "+
			  			   	 "ID_SECUENCIAL_INVENTARIO IN ("+cadInv.toString() +") " +
							 whereQuery2.toString(),false);
				
		
				// From here the result holds inventory ids as strings instead of element ids as
				// Long. Which kind callers get depends on whether any inventory criterion was
				// given. If nothing matches, the result stays empty.
				lstEltos.removeAllElements();
				
				if(lstAux != null && lstAux.size() > 0)
				{
				   lstAuxSize = lstAux.size();		
			       for (int it = 0; it < lstAuxSize; it++)
				   {
						reg = lstAux.get(it);
						String id_invent = reg.getString();

						lstEltos.addElement(id_invent);				  
				   }
				}
   		      } 			  
   			}//try
            catch(SQLException e)
    	    {
			    // SQL errors become a localized database error with code -100.
			    Object[] registerNotFound_arg = { e.getMessage() };
			    throw new BusinessRuleException(
		                                cenBdiRB.getString("ErrorWhileOperatingDatabase", registerNotFound_arg),
		                                -100L);
			}
		    catch(BusinessRuleException e)
    	    {
		    	// Business exceptions pass through unchanged so the generic handler below does not
		    	// rewrap them with code -1.
		    	throw e; 
		    }
		    catch(Exception e)
		    {
	            throw new BusinessRuleException(e.getMessage(), -1L);
		    }
  			return lstEltos;
     	  }
	/*
	 *	Genera el XML de respuesta
	 */
	public String searchElementsVisual(CenRqHeaderData header, CenBdiSearchElementsData searchElementsData) throws BusinessRuleException
	{
		Log log = null;
		Vector lstEltos = null;
      	CenBdiResourceBundle cenBdiRB = null;
      	String xmlResult = null;
		String xmlAux = null;
		StringBuffer bufXml = new StringBuffer();
		try
    	{
			cenBdiRB = (CenBdiResourceBundle)ResourceBundle.
      		getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
					new Locale(header.getLanguage().getLanguageCode(), 
							   header.getCountry().getCountryCode()));

      		log = Log.getInstance();
		       
			Vector lstIdEltos = new Vector();
		    Vector lstIdInv = new Vector();
		    
		    CenbdeElementos auxEltos = new CenbdeElementos();
		    CenbdeInventario auxInvent = new CenbdeInventario();
		    CenbdeValorCaracTipo auxVconT = new CenbdeValorCaracTipo();
		    CenbdeTipoElemento auxTElto = new CenbdeTipoElemento();
		    CenbdeEmpresa auxEmp = new CenbdeEmpresa();
		    CenbdeTipoResto auxTResto = new CenbdeTipoResto();
		    CenbdtRelacionesEstados auxRelEst = new CenbdtRelacionesEstados();

		    ArrayList<RegOutBD> lstViewCols = new ArrayList(); int lstViewColsSize = 0;

		    lstEltos = new Vector();
			RegOutBD reg = null;
			Vector listElto1 = new Vector();
			String[] idEltos3 = null;

			String id_invent = "";
			String id_eltos = "";

			Vector listInvent = new Vector();
			Vector listVconTipo = new Vector();
			Vector listEmpr = new Vector();

		    
			int tipo = 0;
			// This parse runs before the emptiness checks below. A null or empty identifier type
			// fails here with NumberFormatException and is reported with code -1, not 100.
			tipo = new Long(searchElementsData.getIdentifType()).intValue();
			long secElto  = 0;
			long stadoA = 0;
			long stadoB = 0;
			long stadoD = 0;
			boolean visual = true;
			int tipoInfo = new Integer(searchElementsData.getIdentifType()).intValue();

			// Reports a missing start node only when the type, the identifier and the first node
			// value are all blank.
			if(((searchElementsData.getIdentifType() == null) || 
					(searchElementsData.getIdentifType().equals(""))) 
					&& 
				(( searchElementsData.getIdentif() == null) || 
				( searchElementsData.getIdentif().equals(""))) &&
				(searchElementsData.getValNodo1() == null || 
					searchElementsData.getValNodo1().equals("")))
		     {
		    	Object[] idSecNotFound_arg = { "Identificacion del nodo inicial" };
		    	throw new BusinessRuleException(
			                        cenBdiRB.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),100L);
		     }
		     if(searchElementsData.getIdentifType() == null || 
					searchElementsData.getIdentifType().equals(""))
		     {
			    	Object[] idSecNotFound_arg = { "Tipo de identificacion del nodo inicial" };
			    	throw new BusinessRuleException(
				                        cenBdiRB.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),100L);
			 }
		     if(searchElementsData.getTipoInfoRetornada() == null || 
						searchElementsData.getTipoInfoRetornada().equals(""))
			 {
				    Object[] idSecNotFound_arg = { "Tipo de informacion retornada" };
				    throw new BusinessRuleException(
					                        cenBdiRB.getString("ConceptIsEmptyInRequestXML", idSecNotFound_arg),100L);
			  }
			// idEltos3 is still null on this path.
			if(desdeNodo(header, searchElementsData))
			{
				//Regenera el XML desde el nodo
				xmlResult = rellenarElementVisual(header, searchElementsData, idEltos3, visual );
			} 
			else 
			{
			    lstViewCols = construirQuery(header, searchElementsData);
			        
			    // With no rows, xmlResult stays null and null is returned.
			    if((lstViewCols != null && lstViewCols.size()> 0)) 
				{
					lstViewColsSize = lstViewCols.size();
				  	idEltos3 = new String[lstViewColsSize];
		    		for(int i=0; i < lstViewColsSize; i++) 
		    		{
			    	  reg = lstViewCols.get(i);

			    	  // The discriminator decides the row layout. "I" rows carry only the
			    	  // inventory id. "H" and "HI" rows carry the inventory id and then the
			    	  // element id, and the element id is kept. Any other value leaves the slot
			    	  // null.
			    	  if(getDiscrim().equals("I"))
			    	  {
			    	    id_invent = reg.getString();
			    	    //Colocamos el id_inventario
			    	    idEltos3[i] = id_invent;
			    	  }
			    	  else
			    	  if(getDiscrim().equals("H"))
			    	  {
			    		  	id_invent = reg.getString();
			    		  	id_eltos = reg.getString();    
				    	    //Colocamos el id_elemento
			                idEltos3[i] = id_eltos;
			    	  }
				      else
				      if(getDiscrim().equals("HI"))
				      {
				    	    id_invent = reg.getString();
				    		id_eltos = reg.getString();    
				    	    //Colocamos el id_elemento
			                idEltos3[i] = id_eltos;
					  }
		    	    } 
		    		
		    		// Large identifier lists are processed in batches of 999
		    		if(idEltos3.length>999) {
		    			
		    		   // Splits the ids into slices of at most 999, so 2000 ids give slices of
		    		   // 999, 999 and 2. Because the bound is inclusive, a length that is an exact
		    		   // multiple of 999, such as 1998, also yields a final slice of length zero.
		    		   for(int pos =0;pos<=idEltos3.length;pos+=999){
		    			   String[] element1= null;
		    			   if(idEltos3.length>(pos+999))
		    				   element1= new String[999];
		    			   else
		    			 	  element1= new String[idEltos3.length-pos];
		    				
		    				int q=0;
		    				for( q=0 ; q<999 && q+pos<=idEltos3.length-1;q++)
		    				{
		    					
		    					if(idEltos3[q]!=null)
		    					element1[q]=idEltos3[q + pos];
		    				}
		    				xmlAux = rellenarElementVisual(header, searchElementsData, element1, visual);
		    				// Each slice's XML is appended in order, and the result is their plain
		    				// concatenation.
		    				bufXml.append(xmlAux);
		    				
		    				
		    			}
		    			xmlResult=bufXml.toString();
		    		}
		    		else
		    		  xmlResult = rellenarElementVisual(header, searchElementsData, idEltos3, visual);
		    	}			    		
		    }
			return xmlResult;
		} 
		catch(BusinessRuleException e)
		{
			throw e; 
		}
		catch(Exception e)
		{
            throw new BusinessRuleException(e.getMessage(), -1L);
		}
	}
	
}//class
