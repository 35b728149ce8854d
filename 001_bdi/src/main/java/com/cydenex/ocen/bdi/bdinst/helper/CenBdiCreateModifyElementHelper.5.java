package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ConvertTableName;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;
import isf.util.log.Log;
import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public class CenBdiCreateModifyElementHelper  {

	/**
	 * Applies the technical characteristics of the request to inventory element lIdInventario.
	 * Generic tables are handled per characteristic: insert, update with history, or delete. Any
	 * other element table is filled by reflection and inserted as one row. Errors leave as
	 * CenBusinessRuleException, with code -100 for database and other failures.
	 */
	public static void updateCharacteristics(CenRqHeaderData header, CenBdiInventoryData data, long lIdInventario) throws BusinessRuleException {
		List lstTipoResto            				= null;
		List lstValorCaracTipoBD     				= null;
		List lstValorCaracLargaBD    				= null;
		List lstCenbdeHistoricoVcaracTipo = null;

		CenbdeTipoElemento pCenbdeTipoElemento 	= null;
		
		DateFormat dtFormat 								= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date dtFecHorCambioXML       				= null;
		
		String szValorCaracXML       				= null;
		String szValorCaracBD        				= null;
		String nameTable                      = null;
		String nameClass                      = null;
		StringBuffer sbWhere              	 	= null;

		long lIdTipoResto            				= 0;

		int iEstaEnBD                				= -1;

		
		Log logInstance 							= Log.getInstance();
		 		
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();

		CenBdiInventoryData._DataTechnical dt = data.get_dataTechnical();
		CenBdiInventoryData._DataGeneral dg   = data.get_dataGeneral();
		User user = header.getUser();
		// One timestamp is shared as the update date by every row written in this call.
		Date dtFecHorAct =  new Date(System.currentTimeMillis()); 
		
		try {
			// Control de la fecha de modificación si el parámetro lo tiene activado
			if (CenBdiShared.getBdiTechCaractModificationDate() && dt.getModificationDate() != null)
			{
				dtFecHorCambioXML =  new Date(dt.getModificationDate().getTime());
			}
			else
			{
				dtFecHorCambioXML =  new Date(System.currentTimeMillis());
			}

			logInstance.detail("Updating Characteristics:[" + lIdInventario + "][" + dtFormat.format(dtFecHorCambioXML) + "]");

			String szCodInventario 					= dg.getCod_inventory();
			String szTipoElem      					= dg.getType_element();
			
			pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(), szTipoElem);
			
			nameTable = pCenbdeTipoElemento.getTablaElemento();
			
			
			// Si no nos han definido nada empezamos de cero
			if (nameTable.trim().equals(""))
				nameTable = "CENBDE_VALOR_CARAC_TIPO";
			
			if (nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO") ||
					nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA") ||
					nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO_MULT"))
			{
				// CENBDE_VALOR_CARAC_TIPO
				// 1. Obtener las catacterísticas para ese tipo de elemento
				sbWhere = new StringBuffer();
				sbWhere.append("COD_TIPO_ELEMENTO = '");
				// Single quotes are doubled to keep the code inside the SQL literal, so O'X
				// becomes O''X.
				sbWhere.append(String.valueOf(szTipoElem).replace("'", "''"));
				sbWhere.append("'");
				
				lstTipoResto = CenbdeTipoResto.search(header.getConn(), sbWhere.toString(), null);
				
				// 2. Leer las características que ya existen en la BBDD
				sbWhere = new StringBuffer();
				sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
				sbWhere.append(lIdInventario);
				sbWhere.append(" AND ID_TIPO_RESTO IN");
				sbWhere.append(" (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE COD_TIPO_ELEMENTO ='");
				sbWhere.append(String.valueOf(szTipoElem).replace("'", "''"));
				// Characteristics with B_MULTIPLE = 'S' are excluded, with null counting as 'N'.
				// The same filter is applied to both the short and the long value table.
				sbWhere.append("' AND NVL(B_MULTIPLE, 'N') <> 'S')");

				lstValorCaracTipoBD = CenbdeValorCaracTipo.search(header.getConn(), sbWhere.toString(), null);
				lstValorCaracLargaBD = CenbdeValorCaracLarga.search(header.getConn(), sbWhere.toString(), null);
				
				// 3. Por cada elemento de tipo_resto hay que decidir si
                   //      1. se ha insertado ahora 
                   //      2. se ha modificado
                   //      3. se ha borrado el valor -> borramos el valor

				for (int i=0; i<lstTipoResto.size(); i++)
				{
					CenbdeTipoResto pCenbdeTipoResto = (CenbdeTipoResto)lstTipoResto.get(i);
					
					lIdTipoResto = pCenbdeTipoResto.getIdTipoResto();
					
					// For external requests, characteristics not open to external modification are
					// skipped, and their stored values stay as they are.
					if (data.getExterno() && !pCenbdeTipoResto.getMExterno())
					{
						Log.getInstance().detail("Char not allow external mod: [" + lIdTipoResto + "]");
						continue;
					}
					
					// Size decides the table. Up to 30 goes to CENBDE_VALOR_CARAC_TIPO, and
					// anything larger goes to the long table at line 292. The two conditions
					// exclude each other, so each characteristic is handled once.
					if (pCenbdeTipoResto.getTamano() <= 30)
					{						
						// Poner el valor en la tabla CENBDE_VALOR_CARAC_TIPO con fecha de actualizacion
						// si no es igual                  		  
						iEstaEnBD = comprobarTipoResto (lstValorCaracTipoBD, lIdTipoResto);
							
						Iterator it = dt.getRegisters().iterator();
						while (it.hasNext()) {
							CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
							// Every register whose id matches is processed, in order. A
							// non-numeric id throws NumberFormatException, which is reported as
							// ErrorWhileExecutingMethod.
							if (Long.parseLong(dtReg.getNom_character()) == lIdTipoResto)
							{
								szValorCaracXML = dtReg.getValue();

								// Truncar
								if (szValorCaracXML != null && data.getTruncateCharacts())
								{
									// Values are cut to 30 characters only when truncation is
									// requested; otherwise a longer value is passed on unchanged.
									// For example, 35 characters become the first 30.
									if (szValorCaracXML.length() > 30)
									{
										logInstance.detail("Carac. value truncated: " + szValorCaracXML);
										szValorCaracXML = szValorCaracXML.substring(0, 30);
									}
								}
								
								// -1 means no stored row. Any other value is used as an index into
								// the list read in step 2. The lookup runs once per
								// characteristic, so rows inserted or deleted for earlier
								// registers with the same id are not seen.
								if (iEstaEnBD != -1)
								{
									// Ya existe en BBDD
									CenbdeValorCaracTipo pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstValorCaracTipoBD.get(iEstaEnBD);
									  
									Date dtFecHorCambioBD = pCenbdeValorCaracTipo.getFecHorCreacion();
									
									szValorCaracBD = pCenbdeValorCaracTipo.getValorCaracteristica();
								
									// El valor es diferente eso es una modificación en la característica técnica
									// pero NOSOTROS sólo le pedimos que compruebe sí su fecha de cambio es
									// correcta, si lo es actualiza modifica los valores del tipo y si no lo es
									// se devuelve error
									if (szValorCaracXML != null && (!szValorCaracXML.trim().equals("") || data.getAllowEmptyCharacts()) && !szValorCaracXML.equals(szValorCaracBD))
									{
										// Hay una modificación, comprobar la fecha de modificación
										if (dtFecHorCambioXML.compareTo(dtFecHorCambioBD) > 0)
										{
											// Puede modificarse
											pCenbdeValorCaracTipo.setValorCaracteristica(szValorCaracXML);
											pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
											pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
											pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
											
											pCenbdeValorCaracTipo.update(header.getConn());
											logInstance.detail("Mod. Carac. Corta: [" + lIdTipoResto + "]");
											
											CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
						                   pCenbdeHistoricoVcaracTipo.newId(header.getConn());
					                      pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
					                      pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
					                      pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
					                      pCenbdeHistoricoVcaracTipo.setValorCaracteristica(szValorCaracXML);
					                      pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambioXML);
					                      pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
				                         pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
				                         // The history insert may fail on an existing row. In that
				                         // case a row with the same inventory, characteristic and
				                         // change date to the second is looked up. Exactly one
				                         // match is overwritten in place; any other count rethrows
				                         // the original SQLException.
				                         try
				                         {
				                            pCenbdeHistoricoVcaracTipo.insert(header.getConn());
				                         }
				                         catch (SQLException e)
				                         {
												  // Comprobar si el error se debe a que ya existe el registro en la BBDD
												  sbWhere = new StringBuffer();
												  sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
												  sbWhere.append(lIdInventario);
												  sbWhere.append(" AND ID_TIPO_RESTO = ");
												  sbWhere.append(lIdTipoResto);
												  sbWhere.append(" AND FEC_HOR_CAMBIO = TO_DATE('");
												  sbWhere.append(dtFormat.format(dtFecHorCambioXML));
												  // This mask must match dtFormat's pattern. Both stop
												  // at seconds, so change dates differing only in
												  // milliseconds count as the same history row.
												  sbWhere.append("', 'DD/MM/YYYY HH24:MI:SS')");

												  lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbWhere.toString(), null);

												  if (lstCenbdeHistoricoVcaracTipo.size() == 1)
												  {
													  pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);

													  pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
													  pCenbdeHistoricoVcaracTipo.setValorCaracteristica(szValorCaracXML);
													  pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
													  pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
								   				  pCenbdeHistoricoVcaracTipo.update(header.getConn());
												  }
												  else
												  {
													  // Otro error: se relanza
													  throw e;
												  }
				                         }
				                         continue;
										}
										else
										{
											// La fecha de modificación es antigua salir con error.
											Object[] arg = {dtFormat.format(dtFecHorCambioBD)};
											throw new CenBusinessRuleException(100, "NotAllowedModificationDate",bundle.getString("NotAllowedModificationDate", arg));
										}
									}
									else
									{
										// Es posible que el valor se haya borrado, enviar en blanco si está en la BBDD, borraremos vcarac y histórico
										if ( (szValorCaracXML == null || (szValorCaracXML.trim().equals("") && !szValorCaracXML.equals(szValorCaracBD))) )
										{
											sbWhere = new StringBuffer();
											sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
											sbWhere.append(lIdInventario);
											sbWhere.append(" AND ID_TIPO_RESTO = ");
											sbWhere.append(lIdTipoResto);

											lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbWhere.toString(), null);

											for (int j=0; j<lstCenbdeHistoricoVcaracTipo.size(); j++)
											{
												CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(j);
												
												pCenbdeHistoricoVcaracTipo.delete(header.getConn());
												
												logInstance.detail("Del. Carac. Hist: [" + lIdTipoResto + "][" +pCenbdeHistoricoVcaracTipo.getValorCaracteristica() + "][" + dtFormat.format(pCenbdeHistoricoVcaracTipo.getFecHorCambio()) + "]");
											}

											pCenbdeValorCaracTipo.delete(header.getConn());
											logInstance.detail("Del. Carac. Corta: [" + lIdTipoResto + "]");
										}
									}
								}
								else
								{
									// No existe en BBDD, hay que insertarla en histórico y tabla solo si tiene valor distinto de nulo
									if (!szValorCaracXML.trim().equals(""))
									{
										CenbdeValorCaracTipo pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();
										
										pCenbdeValorCaracTipo.setCodInventario(szCodInventario);
										pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
										pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
										pCenbdeValorCaracTipo.setValorCaracteristica(szValorCaracXML);
										pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
										pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
										pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
										
										pCenbdeValorCaracTipo.newId(header.getConn());
										pCenbdeValorCaracTipo.insert(header.getConn());
										logInstance.detail("Ins. Carac. Corta: [" + lIdTipoResto + "][" + szValorCaracXML + "]");
										
										CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
				                      pCenbdeHistoricoVcaracTipo.newId(header.getConn());
			                         pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
			                         pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
			                         pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
			                         pCenbdeHistoricoVcaracTipo.setValorCaracteristica(szValorCaracXML);
			                         pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambioXML);
			                         pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
		                            pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
		                            pCenbdeHistoricoVcaracTipo.insert(header.getConn());
		                            
									}
								}
							}
						}
					}
					
					if (pCenbdeTipoResto.getTamano() > 30)
					{
						iEstaEnBD = comprobarTipoResto (lstValorCaracLargaBD, lIdTipoResto);
							
						Iterator it = dt.getRegisters().iterator();

						while (it.hasNext()) {
							CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
							if (Long.parseLong(dtReg.getNom_character()) == lIdTipoResto)
							{
								szValorCaracXML = dtReg.getValue();

								// Truncar
								if (szValorCaracXML != null && data.getTruncateCharacts())
								{
									// The long table truncates at 1000 characters, again only when
									// truncation is requested.
									if (szValorCaracXML.length() > 1000)
									{
										logInstance.detail("Carac. value truncated: " + szValorCaracXML);
										szValorCaracXML = szValorCaracXML.substring(0, 1000);
									}
								}
								
								if (iEstaEnBD != -1)
								{
									// Ya existe en BBDD
									CenbdeValorCaracLarga pCenbdeValorCaracLarga = (CenbdeValorCaracLarga)lstValorCaracLargaBD.get(iEstaEnBD);
									  
									Date dtFecHorCambioBD = pCenbdeValorCaracLarga.getFecHorCreacion();
									  
									szValorCaracBD = pCenbdeValorCaracLarga.getValorCaracteristica();
								
									// El valor es diferente y no está en blanco: es una modificación
									// en la característica técnica
									if (!szValorCaracXML.equals(szValorCaracBD) && !szValorCaracXML.trim().equals(""))
									{
										// Puede modificarse
										pCenbdeValorCaracLarga.setValorCaracteristica(szValorCaracXML);
										pCenbdeValorCaracLarga.setFecHorCreacionExtended(dtFecHorCambioXML);
										pCenbdeValorCaracLarga.setCodUsuarioAct(String.valueOf(user.getId()));
										
										
										pCenbdeValorCaracLarga.update(header.getConn());
										logInstance.detail("Mod. Carac. Larga: [" + lIdTipoResto + "]");
										
										continue;
									}
									
									// Es posible que el valor se haya borrado, enviar en blanco
									if (!szValorCaracXML.equals(szValorCaracBD) && szValorCaracXML.trim().equals(""))
									{
										pCenbdeValorCaracLarga.delete(header.getConn());
										logInstance.detail("Del. Carac. Larga: [" + lIdTipoResto + "]");
									}
								}
								else
								{
									if (!szValorCaracXML.trim().equals(""))
									{
										// No existe en BBDD, hay que insertarla en la tabla
										CenbdeValorCaracLarga pCenbdeValorCaracLarga = new CenbdeValorCaracLarga();
										
										pCenbdeValorCaracLarga.setCodInventario(szCodInventario);
										pCenbdeValorCaracLarga.setIdTipoResto(lIdTipoResto);
										pCenbdeValorCaracLarga.setIdSecuencialInventario(lIdInventario);
										pCenbdeValorCaracLarga.setValorCaracteristica(szValorCaracXML);
										pCenbdeValorCaracLarga.setFecHorCreacionExtended(dtFecHorCambioXML);
										pCenbdeValorCaracLarga.setFecHorActExtended(dtFecHorAct);
										pCenbdeValorCaracLarga.setCodUsuarioAct(String.valueOf(user.getId()));
										
										pCenbdeValorCaracLarga.newId(header.getConn());
										pCenbdeValorCaracLarga.insert(header.getConn());
										logInstance.detail("Ins. Carac. Larga: [" + lIdTipoResto + "][" + szValorCaracXML + "]");
									}
								}
							}
						}
					}
				}
			}
			else
			{
				// 1. Contruir el objeto del tipo en base a la tabla asociada al tipo de elemento.
				nameClass =  ConvertTableName.make(nameTable);
				// The persistence class is located by name in this package from the element's own
				// table. It must have a no-argument constructor.
				nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;

				Object classPersistence = Class.forName(nameClass).newInstance();

				Class[] codInventarioParamList = {Class.forName("java.lang.String")};
				Object[] codInventarioArgList  = {szCodInventario};
				Method setMethod = Class.forName(nameClass).getDeclaredMethod("setCodInventario", codInventarioParamList);
				setMethod.invoke(classPersistence, codInventarioArgList);

				Class[] idInventarioParamList = {long.class};
				Long arguments2 = new Long(lIdInventario);
				Object[] idInventarioArgList  = {arguments2};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setIdSecuencialInventario", idInventarioParamList);
				setMethod.invoke(classPersistence, idInventarioArgList);

				Iterator it1 = dt.getRegisters().iterator();

				while (it1.hasNext()) 
				{
					CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it1.next();
					
					lIdTipoResto = Long.parseLong(dtReg.getNom_character());

					CenbdeTipoResto pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(),lIdTipoResto);
					
					// Only an exactly empty value is skipped; whitespace-only values still reach
					// the setters.
					if (!dtReg.getValue().equals(""))
					{
						// The setter is "set" plus the converted characteristic name. Its
						// parameter type follows the data type: STR/ENU take String, NUM/BOO take
						// long, NUD takes double, DAT takes java.sql.Date. Other codes are
						// ignored. getDeclaredMethod finds only setters declared in that class
						// itself with exactly that parameter type.
						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("STR") || pCenbdeTipoResto.getCodTipoDato().trim().equals("ENU"))
						{
							Class[] setParamList = {Class.forName("java.lang.String")};
							Object[] setArgList  = {dtReg.getValue()};
							
							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
							
							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}
						
						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("NUM") || pCenbdeTipoResto.getCodTipoDato().trim().equals("BOO"))
						{
							Class[] setParamList = {long.class};
							Object[] setArgList  = {Long.valueOf(dtReg.getValue())};
							
							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
							
							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}
						
						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("NUD"))
						{
							Class[] setParamList = {double.class};
							Object[] setArgList  = {Double.valueOf(dtReg.getValue())};

							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());

							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}

						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("DAT"))
						{
							Class[] setParamList = {Class.forName("java.sql.Date")};
							// Date.valueOf accepts only year-month-day with dashes; any other text
							// throws IllegalArgumentException.
							Object[] setArgList  = {Date.valueOf(dtReg.getValue())};

							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());

							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}												
					}
				}

				// Both creation and update dates take the current time here, not the request's
				// change date.
				Class[] createDateParamList = {Class.forName("java.sql.Date")};
				Object[] createDateArgList  = {dtFecHorAct};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorCreacionExtended", createDateParamList);
				setMethod.invoke(classPersistence, createDateArgList);

				Class[] updateDateParamList = {Class.forName("java.sql.Date")};
				Object[] updateDateArgList  = {dtFecHorAct};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorActExtended", updateDateParamList);
				setMethod.invoke(classPersistence, updateDateArgList);

				Class[] updateUserParamList = {Class.forName("java.lang.String")};
				Object[] updateUserArgList  = {new Long(user.getId()).toString()};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setCodUsuarioAct", updateUserParamList);
				setMethod.invoke(classPersistence, updateUserArgList);

				//----------- INSERT -------------------------------------------------------------------------------------
				Class[] insertParamList = {Class.forName("java.sql.Connection")};
				Object[] insertArgList  = {header.getConn()};

				// This path always inserts a new row and never updates an existing one.
				Method insertMethod = Class.forName(nameClass).getDeclaredMethod("insert", insertParamList);
				insertMethod.invoke(classPersistence, insertArgList);				  

			}
		}
		
		catch (BusinessRuleException e)
		{
		    throw e;
		}
		catch (SQLException e)
		{
			Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",bundle.getString("ErrorWhileOperatingDatabase", errArg));
		}
		catch (Exception e)
		{
			// Reflection failures, number or date parsing errors and any other exception all
			// become ErrorWhileExecutingMethod.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",bundle.getString("ErrorWhileExecutingMethod"));
		}		
	}
	
}
