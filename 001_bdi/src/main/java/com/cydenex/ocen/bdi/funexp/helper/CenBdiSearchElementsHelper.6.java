package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTableViewsHelper;
import com.cydenex.ocen.bdi.funexp.servlets.CaractValueResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICaractValueResult;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds the lookup that turns a characteristic name and an inventory id into a code and
 * description pair.
 */
public class CenBdiSearchElementsHelper {
    /**
     * Resolves one technical characteristic of an inventory item and returns a Vector of two
     * strings, the code followed by the description. The parameter table supplies the rest type,
     * and the inventory row leads to the element type and its table.
     */
    public Vector getTechnicalCharact( CenRqHeaderData header, 
											CenBdiSearchElementsData searchElementsData )  throws BusinessRuleException,
	  																		 											 InvalidResult {

		/**
		 * This method is used to obtain the technical characteristic
		 *
		 * @param header CenRqHeaderData, request header that gives the connection, user, profile, language and country.
		 * @param searchElementsData CenBdiSearchElementsData, contains the necessary information for the obtaining the technical characteristic (elements).
		 * @return  Vector, it is the Vector containing the obtained technical characteristic.
		 */
		Log logInstance = null;
    	CaractValueResultDOMImpl rs_value  = null;
		Vector lstCaract = null;
		ResourceBundle bundle = null;
    String valor = "";
    String valorR = "";
		try    {
				/*
					 * "CenBdiResourceBundle". It obtains the resource of locale-corresponding content by making use of locale that contains the country code and
					 *  the language code. And the locale is found according to cenHeader, retrieving for this file name "CenBdiResourceBundle", being the same
					 *  one which will be returned if there is not file name for the other cases
				*/
				bundle = ResourceBundle.getBundle ( "com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
											new Locale ( header.getLanguage().getLanguageCode(), 
											header.getCountry().getCountryCode() ) );
				lstCaract  = new Vector();
				logInstance = Log.getInstance();
        rs_value = new CaractValueResultDOMImpl();
        // Instance entities
        // Type Element Entity instance
        CenbdeTipoElemento cenbdeTipEltoPers = new CenbdeTipoElemento();
        // Inventary Entity instance
        CenbdeInventario cenbdeInventPers = new CenbdeInventario();
        // Elements Entity instance
        CenbdeElementos cenbdeElemPers = new CenbdeElementos();
        // Type Rest Entity Instance
        CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();
        // Value Characteristic type Entity Instance
        CenbdeValorCaracTipo valCaTipPers = new CenbdeValorCaracTipo();
        // Reference to CaractValueResult
        ICaractValueResult.Datos valorCarac = new ICaractValueResult.Datos();
        // Instance helper
        CenBdiTableViewsHelper tableViewsHelper = new CenBdiTableViewsHelper();
        // Tables and views Vector 
        ArrayList lstViewTab = new ArrayList();
        
        // Loaded with the same name and locale as bundle. It is used for the empty-id message and
        // is passed to getTableViews.
        ResourceBundle errorBundle = null;
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
        		new Locale( header.getLanguage().getLanguageCode(),
        			header.getCountry().getCountryCode()) );
        // Variable to identify if it is numeric
				boolean numerico = false;
				// Rows read from the element table
				ArrayList lstViewEltos = new ArrayList();		
				int arrSize = 0;
				RegOutBD reg = null;
				RegOutBD reg1 = null;
				Vector eltos1 = new Vector();
				// tipo de resto, bandera
				boolean chivato = false;
				// Query System
			 	GcqsQuerySystem querySystem=null;
			// Cadena AUXILIAR
				String auxi = "";
				ResultSet rset = null;
			// Datos acceso base de datos
	      try	{
					// Se define el valor del metodo
					String str_methodName = "CENBDI_COMUN_CONSULTA_REF_COD_PARAM";
	        Vector results = null;
	        int vSize = 0;
					Vector _argumentsValues = new Vector();
					Vector aux = new Vector();
					// Concepto
					aux.addElement ( searchElementsData.getCaractName());	
					_argumentsValues.addElement(aux);
					// se crea el query
                	querySystem = new GcqsQuerySystem (str_methodName, _argumentsValues,
                                        header.getUser().getId(), header.getUser().getName(),
                                        header.getProfile().getId(), header.getLanguage().getLanguageCode(),
                                        header.getCountry().getCountryCode() );
	      querySystem.setConnection( header.getConn() );
	      querySystem.execute();
	      
	      results = querySystem.getResults();
	      vSize = results.size();
	      // Each result is a Vector holding the query name at index 0 and its ResultSet at index
	      // 1.
	      for (int p = 0; p < vSize; p++) {
					Vector aux2 = (Vector) results.elementAt(p);
					String queryName = (String) aux2.elementAt(0);
					
						// Se obtiene el ResultSet de la consulta ya presentada
						rset = (ResultSet) aux2.elementAt(1);
						
						
			        // Only the last row's CODIGO survives, across every result set returned; if no
			        // row comes back, auxi stays "" and the rest lookup below runs with an empty
			        // ID_TIPO_RESTO.
			        while (rset.next()) {
								// Se hace la asignacion de los campos de salida del ResultSet
									auxi = rset.getString("CODIGO");
							} 
	      }
				

				// Capturing the occurred errors in the layer	of persistence of data
				} catch (GcqsQuerySystemException exception) {
					// Parameters to be added in the detail of the exception
					Object [] registerNotFound_arg = { exception.getMessage() };
					// The query system's message is carried into the localized text, with code
					// 100.
					throw new BusinessRuleException( ((CenBdiResourceBundle)bundle).getString(
																							"ErrorWhileOperatingDatabase", 
																								registerNotFound_arg), 100 );
				} finally {
						// The finally block runs whether the query succeeded or failed. A close
						// failure raises SQLException, which is caught at the outer level and
						// returns the list as it stands, still empty at that point.
						if (rset != null)
							rset.close();
						if (querySystem != null)
							querySystem.closeStatements();
				}
				
				// Verification that the parameter is not null or equal to a empty String
			if ( searchElementsData.getSequentialInventory() == null  ||
						searchElementsData.getSequentialInventory().equals("") )  
			{  
				// Parameters to be added in the detail of the exception
				Object [] idSecNotFound_arg = { "ID SECUENCIAL INVENTARIO" };
				// The sequential inventory id is required; null and "" are both rejected, with
				// code -100.
				throw new BusinessRuleException( ((CenBdiResourceBundle)errorBundle).getString(
																				"ConceptIsEmptyInRequestXML", 
																						idSecNotFound_arg), -100 ); 
			}
				
				// Verificando si el tipo de objeto es numerico...
				numerico = isNumeric(searchElementsData.getSequentialInventory());
				// The id is rebuilt from BigDecimal before it is put into the SQL text, so " 0042
				// " becomes "42" and "1e3" becomes "1000"; a null result forces the non-numeric
				// branch.
				String idSecInventario = numerico ? toNumericLiteral(searchElementsData.getSequentialInventory()) : null;
				if (idSecInventario == null) {
					numerico = false;
				}
				// Si NO es numerico...		
				if ( numerico == false ) {
             // Parameters to be added in the detail of the exception
            Object [] corrupted_data = { "Para el ID INVENTARIO." };
            throw new BusinessRuleException( ((CenBdiResourceBundle)bundle).getString(
																							"CorruptedData",
																							corrupted_data), -100 );
				// En caso contrario
			}  else  {
      
        //    Cenbde_Inventario 
        //    Busqueda en la tabla inventario de todos los registros con un secuencial inventario dado
        eltos1 = CenbdeInventario.search (
                                header.getConn(),
                                "ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  ,
                                "" );    
        // Verificacion de la existencia de datos en el Vector eltos
        if (eltos1!= null && eltos1.size()> 0) 
            cenbdeInventPers = (CenbdeInventario) eltos1.elementAt(0);
        eltos1.removeAllElements();
        
        //     Cenbde_Tipo_Elemento  
        //     Obtencion de la tabla  
        eltos1 = CenbdeTipoElemento.search (
                                header.getConn(),
                                "COD_TIPO_ELEMENTO = '"
                                +cenbdeInventPers.getCodTipoElemento() +"'"  ,
                                "" );        
        // Verificacion de la existencia de datos en el Vector eltos
        if (eltos1!= null && eltos1.size()> 0) 
           		cenbdeTipEltoPers = (CenbdeTipoElemento) eltos1.elementAt(0);
        eltos1.removeAllElements(); 
        
      //   Cenbde_Tipo_Resto  
      //   Obtencion del nombre de la caracteristica tecnica
      eltos1 = CenbdeTipoResto.search (
                              header.getConn(),
                              "ID_TIPO_RESTO = '"+auxi+"' AND COD_TIPO_ELEMENTO = '"+cenbdeInventPers.getCodTipoElemento() +"'" ,
                              "" );
      
      // Verificacion de la existencia de datos en el Vector eltos
      if (eltos1!= null && eltos1.size()> 0) 
      	cenbdeTipResPers = (CenbdeTipoResto) eltos1.elementAt(0);
      eltos1.removeAllElements();
      // se obtiene la variable para la consulta
      
      long idRest = cenbdeTipResPers.getIdTipoResto();
      // A non-empty decodContra means each value read is passed with it to getTableViews, and the
      // first returned row supplies the description.
      String decodContra =  cenbdeTipResPers.getDecodContra();
        // si la tabla de elementos no es nula...
				if (cenbdeTipEltoPers.getTablaElemento() != null  &&
						!cenbdeTipEltoPers.getTablaElemento().equals("") ) { 
                       
          // Se ejecuta la consulta sobre la tabla obtenida, con el id dado por el usuario
        	lstViewEltos = DynamicQueryObject.executeTempSentence(header.getConn(), "SELECT " + cenbdeTipResPers.getNomCaracteristica()+" FROM "+cenbdeTipEltoPers.getTablaElemento()+" WHERE ID_SECUENCIAL_INVENTARIO = " + idSecInventario + "",false);
       	     		// The query selects the column named by getNomCaracteristica from the table
       	     		// named by getTablaElemento. It keeps the same inventory filter, and each row
       	     		// comes back as a RegOutBD.
       	     		arrSize = lstViewEltos.size();
							// valorCarac is overwritten on every row, so after the loop both it
							// and valor reflect only the last row read.
							for(int r=0; r < arrSize; r++)  {
															// Obtiene todos los datos del arrayList que se puede tratar como
															// un vector y se guardan en la instancia de tipo RegOutBD
														reg = (RegOutBD) lstViewEltos.get(r);    
														// si el campo obtenido trae algo

												valor = reg.getString();
												// Se pregunta si hay algo en el combo
																if (valor == null)	{
																	// Se COLOCA el codigo
                  																	valorCarac.setCaractCode( "" );
                  																	// Se COLOCA la descripcion
                  																	valorCarac.setCaractValue( "" );
																	
																} else if (decodContra != null 
																		&& !decodContra.equals("")) {
																	 	// Se COLOCA la caracteristica codigo
                  																	valorCarac.setCaractCode( valor );
				  																// Obteniendo el listado con la descripcion a partir del
		  																		// codigo...
      		  																	lstViewTab = tableViewsHelper.getTableViews( header.getConn(), 
			  																											decodContra, 
				  																											valor, 
					  																										errorBundle );
										  										// chivato is only set in the branch without an
										  										// element table, so on this path it is still false
										  										// and only the lookup size decides.
										  										if(lstViewTab != null && lstViewTab.size() > 0  && !chivato	)	{
													  										reg1 = (RegOutBD) lstViewTab.get(0);
							  														// The value kept is the one from the third read
							  														for(int i = 0; i < 3; i++)  {  
																
		  																		valorR = reg1.getString();
						  													}
				                                                        		// Se COLOCA la caracteristica 
          
                                                        		valorCarac.setCaractValue( valorR );
															} 
												  		} else {
			  												// Obteniendo el vector con la descripcion y el valor de la caracteristica
					  										// a partir de la instancia del inventario y el resto...
								  								eltos1 = CenbdeValorCaracTipo.search (
												  										header.getConn(),
														  								"ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  +" AND ID_TIPO_RESTO = " +idRest ,
																		  				"" );  
									  			 	  // Verificacion de la existencia de datos en el Vector eltos
      													if (eltos1!= null && eltos1.size()!= 0 ) {
				  											valCaTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
					  										valorR = valCaTipPers. getValorCaracteristica();                         		    
							  					   			 // Se COLOCA la caracteristica 
        		          
							        					    valorCarac.setCaractCode( valor );
          														// Se COLOCA la descripcion
          														valorCarac.setCaractValue( valorR );
													} else {
														// With no stored value for this inventory and rest
														// type, the raw column value moves to the
														// description and the code is left empty.
														valorR = valor;
        		          valor = "";
  											 // Se COLOCA la caracteristica 
							        				    valorCarac.setCaractCode( valor );
          														// Se COLOCA la descripcion
          														valorCarac.setCaractValue( valorR );	
													}     	
								}          
							}    
				} else if (decodContra != null 
					&& !decodContra.equals("")) 
				{
		       eltos1 = CenbdeValorCaracTipo.search (
				  										header.getConn(),
						  								"ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  +" AND ID_TIPO_RESTO = " +idRest ,
										  				"" );  
													  			 	  // Verificacion de la existencia de datos en el Vector eltos
								      									if (eltos1!= null && eltos1.size()!= 0 ) {
				  											valCaTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
					  										valor = valCaTipPers. getValorCaracteristica();  
					  										// Se COLOCA la caracteristica 
        		          
							        					    		valorCarac.setCaractCode( valor );
							        		   				
															// A null or empty stored value skips the decode
															// lookup and sets chivato, so the description below
															// is never written.
															if(valor != null && !valor.equals("")) {
					  											lstViewTab = tableViewsHelper.getTableViews( header.getConn(), 
							      																	decodContra, 
							      																	valor, 
							      																	errorBundle );
															} else {
																chivato = true;
															}
							        					 
					  								} else {  
					  									// Se COLOCA la caracteristica 
        		          
							        			    		valorCarac.setCaractCode( valor );                         		    
          												 valor = "";
          												 valorR = "";
								} 
					    	 eltos1.removeAllElements(); 
						// Si la descripcion es nula
		      			if(lstViewTab == null || lstViewTab.size()== 0 ) {
      						valor = "";
      						valorR = "";
							chivato = true;
      					} else {		                                                        		
							reg1 = (RegOutBD) lstViewTab.get(0);
						
						  																// The value kept is the one from the third read
						  																for(int i = 0; i < 3; i++)  {  
																
			  													valorR = reg1.getString();
						  											}
						if(chivato == false) {
				                                                        		// Se COLOCA la caracteristica 
          
				                                                        		valorCarac.setCaractValue( valorR );
								                         		    
				                        		  
						}	     															             	  									
			        }           		
		    	}  else {
				  			 	// Obteniendo el vector con la descripcion y el valor de la caracteristica
				  				// a partir de la instancia del inventario y el resto...
				  				eltos1 = CenbdeValorCaracTipo.search (
					  										header.getConn(),
							  								"ID_SECUENCIAL_INVENTARIO = " +idSecInventario +""  +" AND ID_TIPO_RESTO = " +idRest ,
																			  				"" );  
									  			 	  // Verificacion de la existencia de datos en el Vector eltos
      													if (eltos1!= null && eltos1.size()!= 0 ) {
				  											// valor is still "" here, so the code is set empty
				  											// and only the description carries the stored value.
				  											valCaTipPers = (CenbdeValorCaracTipo) eltos1.elementAt(0);
					  										valorR = valCaTipPers. getValorCaracteristica();                         		    
							  															  										  					// Se COLOCA la caracteristica                          		  								
							  								valorCarac.setCaractCode( valor );
      														// Se COLOCA la descripcion
      														valorCarac.setCaractValue( valorR );
													} else  {
        		          // On this path valor still holds its initial "", so the code and the
        		          // description both end up empty.
        		          valorR = valor;
		valor = "";
											 // Se COLOCA la caracteristica 
							        				    valorCarac.setCaractCode( valor );
          														// Se COLOCA la descripcion
          														valorCarac.setCaractValue( valorR );	
													}     
				 
				  				eltos1.removeAllElements();        			          		
									
			  	}
						
				// The result always has code first and description second; the catch below keeps
				// that two-element shape.
				lstCaract.addElement( valor );
				lstCaract.addElement( valorR );
        rs_value.setDatos(valorCarac);
				       					
			}
				
			// Capturando el error
    	} catch (SQLException e1) {
  		// Capturando los errores de reglas de negocio
       	} catch (BusinessRuleException e) {
		  
					// Every BusinessRuleException raised above, including the database error, the
					// empty id and the non-numeric id, ends here, so the caller gets two empty
					// strings instead of an exception.
					valor = "";
      			valorR = "";
      			lstCaract.addElement( valor );
				lstCaract.addElement( valorR );
		}		
		return lstCaract;
	}

	/**
	 * Returns the trimmed value as a plain decimal string, or null when BigDecimal cannot parse
	 * it. The caller has already rejected null and "" before calling this.
	 */
	private static String toNumericLiteral(String value) {
		try {
			return new BigDecimal(value.trim()).toPlainString();
		} catch (NumberFormatException e) {
			return null;
		}
	}
  
	
}
