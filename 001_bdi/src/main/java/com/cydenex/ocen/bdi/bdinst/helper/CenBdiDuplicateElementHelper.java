/*
 * Duplicates existing elements from a list of requests. For each request it reads the source
 * element and its inventory record, copies both with the caller's codes and names, then copies the
 * inventory's characteristic values and sheet values onto the new inventory. The inventory and
 * value copies are inserted before the element copy. The element copy is then synchronised into
 * the virtual tree and logged as an 'A' entry in the element history. All copies share one
 * timestamp and the requesting user's id, and database errors surface as CenBusinessRuleException
 * built from the error bundle.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSincroVirtualTree;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDuplicateElementHelper
{
	
   /**
    * Resource key used both as the error code and to look up the database error message in the
    * bundle.
    */
   private final static String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	
/**
 * Metodo que permite la insercion de codigo, nombre funcional, codigo funcional padre y 
 * codigo de inventario para nuevos elementos.  
 *
 *
 * @param stHeader
 * @param lstReadingsList ArrayList de objetos CenBdiDuplicateElementData
 * @param conn
 * @param errBundle
 * @return void
 */	
		
	public static void duplicateElements(CenRqHeaderData stHeader, ArrayList lstReadingsList, Connection conn, ResourceBundle errBundle) throws CenBusinessRuleException
	{
		//Instancia objetos CenbdeElementos
		CenbdeElementos cenbdeElementosOrigen = new CenbdeElementos(); 
		CenbdeElementos cenbdeElementosDuplicado = new CenbdeElementos(); 
		
		//Instancia objetos CenbdeInventario
		CenbdeInventario cenbdeInventarioOrigen = new CenbdeInventario();
		CenbdeInventario cenbdeInventarioDuplicado = new CenbdeInventario();
		
		//Instancia objetos CenbdeValorCaracTipo
		CenbdeValorCaracTipo cenbdeValorCaracTipoOrigen = new CenbdeValorCaracTipo();
		CenbdeValorCaracTipo cenbdeValorCaracTipoDuplicado = new CenbdeValorCaracTipo();

//		Instancia objetos CenbdeValorCaracLarga
		CenbdeValorCaracLarga cenbdeValorCaracLargaOrigen = new CenbdeValorCaracLarga();
		CenbdeValorCaracLarga cenbdeValorCaracLargaDuplicado = new CenbdeValorCaracLarga();
		
		//Instancia objetos CenbdeValorFicha
		CenbdeValorFicha cenbdeValorFichaOrigen = new CenbdeValorFicha();
		CenbdeValorFicha cenbdeValorFichaDuplicado = new CenbdeValorFicha();

//		Vector para contener valores de CenbdeValorCaracTipo
		Vector listaCenbdeValorCaracTipo = new Vector(); 
		
//		Vector para contener valores de CenbdeValorCaracLarga
		Vector listaCenbdeValorCaracLarga = new Vector(); 

//		Vector para contener valores de CenbdeValorFicha
		Vector listaCenbdeValorFicha = new Vector();
		
//		Instancia Objeto CenBdiDuplicateElementData
		CenBdiDuplicateElementData cenBdiDuplicateElementData = null;
		
//		Variable para manejar la fecha actual
		Date date = new Date(new java.util.Date().getTime());

		try{
			// Each entry of lstReadingsList must be a CenBdiDuplicateElementData, and an empty
			// list does nothing. This method neither commits nor rolls back conn, so rows inserted
			// for earlier entries stay on the connection if a later entry fails.
			for (int i=0; i < lstReadingsList.size(); i++) {  //Inicia for 


				//inicia mapeo en clase cenbdiDuplicateElement, lo recibido en el modelo
				cenBdiDuplicateElementData = (CenBdiDuplicateElementData)lstReadingsList.get(i);
				
				//leer cenbdeElementos
				cenbdeElementosOrigen = CenbdeElementos.read(conn, cenBdiDuplicateElementData.getIdFuntional());  

				// A request whose source element is not found is skipped without error. The same
				// happens below when the inventory record is missing, in which case nothing at all
				// is written for that request.
				if (cenbdeElementosOrigen != null){  //inicia if cenbdeElementos
				
					// Mapeo cenbdeElementos Destino 
					cenbdeElementosDuplicado = cenbdeElementosOrigen.copy();   
					// newId(conn) is called on each copy before its fields are overwritten and
					// before it is inserted. The functional code, name and parent from the request
					// then replace the values produced by copy().
					cenbdeElementosDuplicado.newId(conn);  
					cenbdeElementosDuplicado.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
					// The same date, captured once before the loop, stamps both update and
					// creation time on every copy, so all rows from one call carry identical
					// times.
					cenbdeElementosDuplicado.setFecHorActExtended(date); 
					cenbdeElementosDuplicado.setFecHorCreacionExtended(date); 
					
					cenbdeElementosDuplicado.setCodFuncional(cenBdiDuplicateElementData.getNewFuntionalCode());
					cenbdeElementosDuplicado.setNomFuncional(cenBdiDuplicateElementData.getFuntionalName());
					cenbdeElementosDuplicado.setCodFuncionalPadre(cenBdiDuplicateElementData.getParentFuntionalCode());

					
					//leer cenbdeInventario
					cenbdeInventarioOrigen = CenbdeInventario.read(conn, cenbdeElementosOrigen.getIdSecuencialInventario());  
					
					if (cenbdeInventarioOrigen != null){ 
						
						// Mapeo cenbdeInventario 
						cenbdeInventarioDuplicado = cenbdeInventarioOrigen.copy();   
						cenbdeInventarioDuplicado.newId(conn);                                        
						cenbdeInventarioDuplicado.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
						cenbdeInventarioDuplicado.setFecHorActExtended(date); 
						cenbdeInventarioDuplicado.setFecHorCreacionExtended(date); 
						
						cenbdeInventarioDuplicado.setCodInventario(cenBdiDuplicateElementData.getNewInventoryCode());
						cenbdeInventarioDuplicado.setNomInventario(cenBdiDuplicateElementData.getInventoryName());
						// Links the element copy to the id read from the inventory copy after its
						// newId. The element itself is inserted only later, after its inventory
						// and values exist.
						cenbdeElementosDuplicado.setIdSecuencialInventario(cenbdeInventarioDuplicado.getIdSecuencialInventario());  


						// The inventory copy is inserted first so the characteristic and sheet
						// value copies below can take its id and code.
						cenbdeInventarioDuplicado.insert(conn);
						
						//leer cenbdeTipoResto
						String whereCodTipoElemento = "COD_TIPO_ELEMENTO = '" + cenbdeInventarioOrigen.getCodTipoElemento() + "'";

						// The characteristic slots defined for the source's element type, ordered
						// by ORD_CARACTERISTICA, decide which typed or long values are looked up
						// and copied.
						Vector listaCenbdeTipoResto = CenbdeTipoResto.search(conn, whereCodTipoElemento, "ORD_CARACTERISTICA"); 

						for (int j=0; j < listaCenbdeTipoResto.size(); j++) {  //inicia round para recorrer el vector

							CenbdeTipoResto cenbdeTipoResto = (CenbdeTipoResto) listaCenbdeTipoResto.get(j);

								//leer CenbdeValorCaracTipo

								String whereIdSecInventarioTecnica = "ID_SECUENCIAL_INVENTARIO = "
									  + cenbdeInventarioOrigen.getIdSecuencialInventario() 
									  + " AND ID_TIPO_RESTO = "
								  	  + cenbdeTipoResto.getIdTipoResto() + "";

								// For each slot a typed value is looked for first. Only the first
								// match (elementAt(0)) is copied, so if several rows share the
								// same inventory and slot, the rest are not duplicated.
								listaCenbdeValorCaracTipo = CenbdeValorCaracTipo.search(conn, whereIdSecInventarioTecnica, null);

								if (!listaCenbdeValorCaracTipo.isEmpty()) {
							
									cenbdeValorCaracTipoOrigen = (CenbdeValorCaracTipo)listaCenbdeValorCaracTipo.elementAt(0);

									// mapeo cenbdeValorCaracTipo Destino
									cenbdeValorCaracTipoDuplicado = cenbdeValorCaracTipoOrigen.copy();
									cenbdeValorCaracTipoDuplicado.newId(conn); 
									cenbdeValorCaracTipoDuplicado.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
									cenbdeValorCaracTipoDuplicado.setFecHorActExtended(date); 
									cenbdeValorCaracTipoDuplicado.setFecHorCreacionExtended(date);

									//Detalle heredado 
									cenbdeValorCaracTipoDuplicado.setCodInventario(cenbdeInventarioDuplicado.getCodInventario());
									// Only the inventory code and id are redirected to the copy;
									// the slot id and every other column keep what copy()
									// produced.
									cenbdeValorCaracTipoDuplicado.setIdSecuencialInventario(cenbdeInventarioDuplicado.getIdSecuencialInventario());

									cenbdeValorCaracTipoDuplicado.insert(conn);
									 
								   }  //Termina la condicion del If listaCenbdeValorCaracTipo

								   else
								   {
									   // leer cenbdeValorCaracLarga
									   listaCenbdeValorCaracLarga = CenbdeValorCaracLarga.search(conn, whereIdSecInventarioTecnica, null);
								
									   // The long-value table is consulted only when the slot has
									   // no typed value; a slot with neither is simply not copied.
									   if (!listaCenbdeValorCaracLarga.isEmpty())
									   {
										   cenbdeValorCaracLargaOrigen = (CenbdeValorCaracLarga)listaCenbdeValorCaracLarga.elementAt(0);
								
										   // mapeo cenbdeValorCaracLarga Destino
										   cenbdeValorCaracLargaDuplicado = cenbdeValorCaracLargaOrigen.copy();
										   cenbdeValorCaracLargaDuplicado.newId(conn);    
										   cenbdeValorCaracLargaDuplicado.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
										   cenbdeValorCaracLargaDuplicado.setFecHorActExtended(date); 
										   cenbdeValorCaracLargaDuplicado.setFecHorCreacionExtended(date);

										   //Detalle heredado 
										   cenbdeValorCaracLargaDuplicado.setCodInventario(cenbdeInventarioDuplicado.getCodInventario());
										   cenbdeValorCaracLargaDuplicado.setIdSecuencialInventario(cenbdeInventarioDuplicado.getIdSecuencialInventario());

										   cenbdeValorCaracLargaDuplicado.insert(conn);														
									   }
								   }

							} //termina el for recorre el vector

							//leer CenbdeValorFicha
							String whereIdSecInventarioEspecifica = "ID_SECUENCIAL_INVENTARIO = "
											  + cenbdeInventarioOrigen.getIdSecuencialInventario();

							// Sheet values are matched by inventory id alone, and unlike the
							// characteristic values, every matching row is copied.
							listaCenbdeValorFicha = CenbdeValorFicha.search(conn, whereIdSecInventarioEspecifica, null);

							if (!listaCenbdeValorFicha.isEmpty()) {
						
							
									for (int j=0; j < listaCenbdeValorFicha.size(); j++) {

										cenbdeValorFichaOrigen = (CenbdeValorFicha)listaCenbdeValorFicha.get(j);

										//mapeo cenbdeValorFicha Destino
										cenbdeValorFichaDuplicado = cenbdeValorFichaOrigen.copy();          
										cenbdeValorFichaDuplicado.newId(conn);                
										cenbdeValorFichaDuplicado.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
										cenbdeValorFichaDuplicado.setFecHorActExtended(date); 
										cenbdeValorFichaDuplicado.setFecHorCreacionExtended(date);
										
										//Detalle heredado 
										cenbdeValorFichaDuplicado.setCodInventario(cenbdeInventarioDuplicado.getCodInventario());
										cenbdeValorFichaDuplicado.setIdSecuencialInventario(cenbdeInventarioDuplicado.getIdSecuencialInventario());



										cenbdeValorFichaDuplicado.insert(conn);						

										}//termina for para recorrer el vector
							
							}       //Fin if para que se cumpla si el vector tiene datos
							 


						// Insertando cenbdeElementos Destino 
									 
							cenbdeElementosDuplicado.insert(conn); 
							// Ejecuta sincronismo
							CenBdiSincroVirtualTree.sincroCreation(stHeader, cenbdeElementosDuplicado);
							// Registra el alta en el historico de elementos
							CenBdiElementHistoricalHelper.insertHistorical(stHeader,
																   CenBdiElementHistoricalHelper._ALTA,
																   cenbdeElementosDuplicado.getIdSecuencialElementos(),
																   stHeader.getUser().getId(),
																   new java.sql.Timestamp(date.getTime()),
																   null);


					}       // Termina If cenbdeInventario 
				
				}              // termina If cenElementos
			} 		 //termina for 

		}             //fin Try

		catch(SQLException e){
			Object[] errArg = {e.toString()};
				
			// SQL failures are wrapped with code -100 and the bundle text for _CEN_ERR_DATABASE,
			// filled with the exception's text. errBundle must be a CenBdiResourceBundle or the
			// cast fails, and only SQLException is caught here.
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
			  		_CEN_ERR_DATABASE,
  					((CenBdiResourceBundle)errBundle).getString(_CEN_ERR_DATABASE,
														  errArg));
		}

	} //Termina metodo duplicateElements  



    /**
     * Renders this instance through ObjectAnalyzer with the flags false and true; the class keeps
     * no instance state, only a static key.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }	
	 	
}
