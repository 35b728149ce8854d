package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSincroVirtualTree;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

public class CenBdiCreateModifyElementHelper {

    /**
     * Class-level state shared by every call, overwritten at the start of each modifyElement run.
     */
    private static java.sql.Date fec_hor_act = null;

    /**
     * Operacion Modify Element.
     * Controla las diferentes operaciones para modificar un elemento que ya existe en la BD.
   <PRE>
        Se trata indistintamente con inventario y elementos.
        Modificacion de Datos Generales, Tecnicos y Especificos.

        01.- Leemos los datos de la peticion y los registros actuales (con control de optimist-lock).
        02.- Si cambian los datos generales, validamos y actualizamos inventario y elemento.
        03.- Si cambian los datos tecnicos (CTs), los actualizamos o los damos de alta de nuevo.
        04.- Si cambian los datos especificos, los modificamos.
        05.- Devolvemos el objeto con los datos de la peticion.
    <PRE>
    @param   _rqHeader
            	Sobre de peticion..
    @param   _data
            	Objeto con los datos de la peticion.
    @return  Objeto con los datos de la peticion.
    * @throws MissingResourceException
    @throws  BusinessRuleException
            	En caso de error.
    */
    public static CenBdiInventoryData modifyElement(CenRqHeaderData _rqHeader, CenBdiInventoryData _data)
    		throws MissingResourceException, BusinessRuleException {

        // Localizador de los mensajes de error por idioma.
        CenBdiResourceBundle bundle = (CenBdiResourceBundle)_rqHeader.getErrBundle();

        CenBdiInventoryData._DataGeneral private_dg = _data.get_dataGeneral();
        CenbdeElementos pCenbdeElementos = null;
        CenbdeInventario pCenbdeInventario = null;
        boolean bDuplicatedCode = false;
        boolean bDuplicatedName = false;
        boolean bChangeGeneral = false;
        boolean bChangeTechnical = false;
        boolean bChangeSpecific = false;
        boolean bChangeInventory = false;
        boolean bChangeElement = false;
        boolean bTypeModified = false;
        String szTypeOld = null;
        String szCodFuncionalPadreOld = null;
        String sOldNomFuncional = null;
        String sOldNomInventario = null;

        String sOldCodeFuncional = null;
        String szCodeFuncional = null;
        String sTipoGeneracion = null;
		boolean bCodeFuncionalModified = false;
		// Handed to both interface checks (ACC-016 and ACC-015) and then to getModulesMsg to build
		// the rejection text, so one list serves both checks within a call.
		ArrayList modules = new ArrayList();

        try {
            // Creamos la fecha actual.
            fec_hor_act = new java.sql.Date(System.currentTimeMillis());

	       	// Leemos los datos generales por partes.
            String szModifyFlags = private_dg.getModify();
            szCodeFuncional = private_dg.getCod_funcional();
            String szNomFuncional = private_dg.getName_funcional();
            String szNomInventario = private_dg.getName_inventory();
            String szCodInventario = private_dg.getCod_inventory();
            String szIdInventario = private_dg.getId_inventory();
            String szIdFuncional = private_dg.getId_funtional();
            String szItemF = private_dg.getItem_f();
            String szItem = private_dg.getItem();
            String szType = private_dg.getType_element();
            String szClass = private_dg.getClass_element();
            String szCodManufacturer = private_dg.getCod_manufacturer();
            String szUbicEspecial = private_dg.getEspecial_pos();
            String szMarca = private_dg.getMark();
            String szNumSerie = private_dg.getNum_serie();
            String szFecPuestaServ = private_dg.getDate_service();
            String szFecFabric = private_dg.getDate_manufacture();
            String szModelo = private_dg.getModel();
            String szCodBarras = private_dg.getCod_bars();
            String szUbicacion = private_dg.getPosition();
            String szObservaciones = private_dg.getObservations();
            String szOptimistInventario = private_dg.getOptimist_lock_inventory();
            String szOptimistFuncional = private_dg.getOptimist_lock_funcional();
            String szCodFuncionalPadre = private_dg.getFuntional_parent();
            String szNivel = private_dg.getLevel();
            String szIdSap = private_dg.getIdSap();
            // A missing consolidate flag counts as false, so the strict duplicate-code branch
            // applies.
            Boolean consolidate = (Boolean) false;
            if(private_dg.getConsolidate() == null) {
            	consolidate = (Boolean) false;
            } else {
            	consolidate = private_dg.getConsolidate();
            }

            // Formateamos la fecha para el historico.
            java.sql.Date dtFecHorAct = new java.sql.Date(System.currentTimeMillis());
            // Usuario que realiza la modificacion.
            User user = _rqHeader.getUser();

            // Obtenemos referencia al Elemento.
            if ( !szIdFuncional.equals("") ) {
            		// A non-empty functional id is the only thing that enables the element update.
            		// The stored type and parent become the old values compared later.
            		bChangeElement = true;
					// A non-numeric id throws NumberFormatException here, which the generic catch
					// turns into ErrorWhileExecutingMethod.
					pCenbdeElementos = CenbdeElementos.read(_rqHeader.getConn(), new Long(szIdFuncional));
					if ( pCenbdeElementos == null ){
	                    Object[] errores = { "ID FUNCIONAL: " + szIdFuncional };
	                    String errMsg = MessageFormat.format(bundle.getString("RegisterNotFound"), errores);
	                    throw new BusinessRuleException(errMsg, 100);
	                }
	                // Comprobamos optimist-lock
	                if ( pCenbdeElementos.getOptimistLock() != (new Long(szOptimistFuncional)).longValue() ) {
	                    // The stored lock differs from the one the client read, so another change
	                    // got in first. Nothing has been written yet when this throws.
	                    throw new BusinessRuleException(bundle.getString("RegisterWasModified"), 100);
	                }
	                szTypeOld = pCenbdeElementos.getCodTipoElemento();
                	szCodFuncionalPadreOld = pCenbdeElementos.getCodFuncionalPadre();
            }
            // Obtenemos referencia al Inventario.
            if ( !szIdInventario.equals("") ) {
            		bChangeInventory = true;
					pCenbdeInventario = CenbdeInventario.read(_rqHeader.getConn(), new Long(szIdInventario));
					if ( pCenbdeInventario == null ){
	                    Object[] errores = { "ID INVENTARIO: " + szIdInventario + "" };
	                    String errMsg = MessageFormat.format(bundle.getString("ErrorWhileOperatingDatabase"), errores);
	                    throw new BusinessRuleException(errMsg, 100);
	                }
	                // Comprobamos optimist-lock
	                if ( pCenbdeInventario.getOptimistLock() != (new Long(szOptimistInventario)).longValue() ) {
	                    throw new BusinessRuleException(bundle.getString("RegisterWasModified"), 100);
	                }
	                // When both records are read, the inventory type replaces the element type as
	                // szTypeOld. Later type comparisons and characteristic deletion use this
	                // value.
	                szTypeOld = pCenbdeInventario.getCodTipoElemento();
            } else if ( !pCenbdeElementos.isNullIdSecuencialInventario() ) {
            	// Sin inventario en la peticion: tomamos el asociado al Elemento, si lo tiene.
				szIdInventario = String.valueOf(pCenbdeElementos.getIdSecuencialInventario());
            }

            // Comprobamos por donde detectamos que hay que modificar.
        	if ( (szModifyFlags.equals("111")) || (szModifyFlags.equals("110")) || (szModifyFlags.equals("101")) || (szModifyFlags.equals("100"))) {
        		// Leemos el General.
        		bChangeGeneral = true;
        	}
        	// Second flag character selects technical data, so "110" sets both general and
        	// technical. The third character is checked the same way below. Strings outside the
        	// listed values leave all three flags false.
        	if ( (szModifyFlags.equals("111")) || (szModifyFlags.equals("110")) || (szModifyFlags.equals("011")) || (szModifyFlags.equals("010"))) {
        		// Leemos el Tecnico.
        		bChangeTechnical = true;
        	}
        	if ( (szModifyFlags.equals("111")) || (szModifyFlags.equals("011")) || (szModifyFlags.equals("101")) || (szModifyFlags.equals("001"))) {
        		// Leemos el Especifico.
        		bChangeSpecific = true;
        	}


			// 01.- Si cambiamos el general.
            if ( bChangeGeneral ){
	            
	            // 1.1.- Validamos y cambiamos el Inventario.
	            if ( bChangeInventory ) {

	                // Controlamos si nos llega el cod_inventory.
	                if ( szCodInventario == null || szCodInventario.equals("") ){
	                    Object[] errores = { "COD_INVENTORY" };
	                    String errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
	                    throw new BusinessRuleException(errMsg, 100);
	                }
	                
	                // 01.- Insertamos el registro antiguo en el historico.
                	insertHistoricalInventoryModification(_rqHeader, private_dg, pCenbdeInventario, dtFecHorAct);

                	// Controlamos si nos llega el nom_inventory.
                	if ( szNomInventario == null || szNomInventario.equals("") ){
                	    Object[] errores = { "NAME_INVENTORY" };
                	    String errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
                	    throw new BusinessRuleException(errMsg, 100);
                	}
               	if (consolidate) {
            			// Comprobamos que el nuevo inventario exista. Si existe marcaremos bDuplicatedCode=true
                      bDuplicatedCode = validateCodeIUpdate(_rqHeader.getConn(), pCenbdeInventario, szCodInventario, bundle);
                      if (bDuplicatedCode) {
                   	   // Si existe, los elementos asociados a ese inventario quedan sin inventario.
                   	   List<CenbdeInventario> listInventario = CenbdeInventario.search(_rqHeader.getConn(), "COD_INVENTARIO = '" + szCodInventario.replace("'", "''") + "'", null);
                      	// From here every change goes to the adopted record, not the one read by
                      	// id. The list is non-empty because validateCodeIUpdate reported the code
                      	// as taken.
                      	pCenbdeInventario = listInventario.get(0);  // En principio solo hay uno
                      	List<CenbdeElementos> listElementos = CenbdeElementos.search(_rqHeader.getConn(), "ID_SECUENCIAL_INVENTARIO = " + pCenbdeInventario.getIdSecuencialInventario() , null);
                      	for (CenbdeElementos cenbdeElementos : listElementos) {
                      		// Elements that pointed to the adopted inventory are detached one by
                      		// one, each with its own update.
                      		cenbdeElementos.setNullIdSecuencialInventario();
                      		cenbdeElementos.update(_rqHeader.getConn());
                      	}
                      }
							pCenbdeInventario.setCodInventario(szCodInventario);  // Por si es modificado CODINVENTARIO
							if (!bDuplicatedCode) {
								// Comprobamos que el nuevo nombre no exista.
								bDuplicatedName = validateNameIUpdate(_rqHeader.getConn(), pCenbdeInventario, szNomInventario, bundle);
								if ( bDuplicatedName ){ 
									// Si no esta avisado lanzamos una excepcion.
                           if (!_data.getCheckNomInven()) {
  	                            Object[] errores = { szNomInventario };
    	                        String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
      	                      throw new BusinessRuleException(errMsg, 100);
                           }
								}
								sOldNomInventario = pCenbdeInventario.getNomInventario();
								pCenbdeInventario.setNomInventario(szNomInventario);
							} else {
								// El codigo ya existia: el nombre se asigna sin validar.
								sOldNomInventario = pCenbdeInventario.getNomInventario();
								pCenbdeInventario.setNomInventario(szNomInventario);
							}
                	} else {
							// Comprobamos que la primera clave no exista. Si existe saltará la excepcion.
							bDuplicatedCode = validateCodeIUpdate(_rqHeader.getConn(), pCenbdeInventario, szCodInventario, bundle);
							// Without consolidate a taken code is always rejected. The NameRepeat
							// message is reused, with the code as its argument.
							if ( bDuplicatedCode ){
	                            Object[] errores = { szCodInventario };
	                            String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
	                            throw new BusinessRuleException(errMsg, 100);
							}
							pCenbdeInventario.setCodInventario(szCodInventario);  // Por si es modificado CODINVENTARIO
							// Comprobamos que el nuevo nombre no exista.
							bDuplicatedName = validateNameIUpdate(_rqHeader.getConn(), pCenbdeInventario, szNomInventario, bundle);

							if ( bDuplicatedName ){ 
	                            // Si no esta avisado lanzamos una excepcion.
                           if (!_data.getCheckNomInven()) {
  	                            Object[] errores = { szNomInventario };
    	                        String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
      	                      throw new BusinessRuleException(errMsg, 100);
                           }
							}
							sOldNomInventario = pCenbdeInventario.getNomInventario();
							pCenbdeInventario.setNomInventario(szNomInventario);
                	}
                    // 02.- Guardamos los datos en la clase del Inventario.
                    pCenbdeInventario.setCodTipoElemento(szType);
                    
                    // A null field leaves the stored value unchanged. For dates an empty string
                    // clears the column instead.
                    if (szItem != null) {
                    	pCenbdeInventario.setItem(szItem);
                    }
                    if (szCodManufacturer != null) {
                        pCenbdeInventario.setFabricante(szCodManufacturer);
                    }
                    if (szMarca != null) {
                        pCenbdeInventario.setMarca(szMarca);
                    }
                    if (szModelo != null) {
                        pCenbdeInventario.setModelo(szModelo);
                    }
                    if (szNumSerie != null) {
                        pCenbdeInventario.setNumSerie(szNumSerie);
                    }
                    if (szFecPuestaServ != null) {
	                    	if (!szFecPuestaServ.equals("")) {
	                        // Date.valueOf accepts only yyyy-[m]m-[d]d. Any other text throws
	                        // IllegalArgumentException and ends as ErrorWhileExecutingMethod.
	                        pCenbdeInventario.setFecPuestaServicio( java.sql.Date.valueOf(szFecPuestaServ) );
	                    	} else {
	                    		pCenbdeInventario.setNullFecPuestaServicio();
	                    	}
                    }
                    if (szFecFabric != null) {
	                   if (!szFecFabric.equals("")) {
	                        pCenbdeInventario.setFecFabricacion( java.sql.Date.valueOf(szFecFabric));
	                   } else {
	                    		pCenbdeInventario.setNullFecFabricacion();
	                   }
                    }
                    
                    if (szClass != null) {
                    	pCenbdeInventario.setCodClaseElemento(szClass);
                    }
                    if (szCodBarras != null) {
                    	pCenbdeInventario.setCodBarras(szCodBarras);
                    }
                    if (szUbicacion != null) {
                    	pCenbdeInventario.setSituacion(szUbicacion);
                    }
                    if (szObservaciones != null) {
                    	pCenbdeInventario.setObservaciones(szObservaciones);
                    }
                    if (szUbicEspecial != null) {
								// Only an actual change is checked with the interfaces under
								// action ACC-016. Any result other than 1 rejects it and names the
								// modules.
								if ( ! pCenbdeInventario.getCodUbicacionEspecial().equals(szUbicEspecial)) {
									// Los modulos con interfaz deben permitir el cambio de ubicacion especial.
									if (CenBdiInterfasesHelper.interfasesNoListBDI(_rqHeader, pCenbdeElementos, pCenbdeInventario,
                                   1L, "ACC-016", szUbicEspecial, "", modules, bundle) != 1) {
		                              String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
									      Object[] msgs = {msg};
								       throw new CenBusinessRuleException(100, "InterfaceActionNotAllowedByModule", bundle.getString("InterfaceActionNotAllowedByModule", msgs));
									}
									pCenbdeInventario.setCodUbicacionEspecial(szUbicEspecial);
								} else
									pCenbdeInventario.setCodUbicacionEspecial(szUbicEspecial);
                    }
                    if ( CenBdiShared.getBdiActivateMultisap() ) {
                    	if (szIdSap != null) {
                    	    // Empty and "-1" leave IdSap untouched, and the field is only read
                    	    // when multi-SAP is active.
                    	    if (!szIdSap.equals("") && !szIdSap.equals("-1") ){
                        		pCenbdeInventario.setIdSap(Long.parseLong(szIdSap));
						        }
                        }
                    }
                    
                    pCenbdeInventario.setFecHorActExtended(dtFecHorAct);
                    // The user id is stored in text form.
                    pCenbdeInventario.setCodUsuarioAct(new Long(user.getId()).toString());

					// Avisamos a las interfaces si cambia el nombre del inventario.
					if ( ! sOldNomInventario.equals(szNomInventario) )
						CenBdiInterfasesHelper.interfasesAvisoUpdateDesInventario(_rqHeader, Long.parseLong(szIdInventario), szNomInventario, bundle);

                    // 06.- Actualizamos el registro.
                    pCenbdeInventario.update(_rqHeader.getConn());
                }
                
                // 1.2.- Validamos y cambiamos el Elemento.
                if ( bChangeElement ) {
                    // Controlamos si nos llega el nom_funtional.
                    if ( szNomFuncional == null || szNomFuncional.equals("") ){
                        Object[] errores = { "NAME_FUNTIONAL" };
                        String errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
                        throw new BusinessRuleException(errMsg, 100);
                    }
                    // 01.- Insertamos el registro antiguo en el historico.
                	insertHistoricalElementModification(_rqHeader, private_dg, pCenbdeElementos, dtFecHorAct);

                    // Comprobamos que el nuevo nombre no exista.
                    bDuplicatedName = validateNameFUpdate(_rqHeader.getConn(), pCenbdeElementos, szNomFuncional, bundle);

                    if ( bDuplicatedName ){ 
                        // Si no esta avisado lanzamos una excepcion.
                        if (!_data.getCheckNameFunc()) {
                            Object[] errores = { szNomFuncional };
                            String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
                            throw new BusinessRuleException(errMsg, 100);
                        }
                    }
                    sOldNomFuncional = pCenbdeElementos.getNomFuncional();
                    pCenbdeElementos.setNomFuncional(szNomFuncional);

					// Los modulos con interfaz deben permitir el cambio de tipo.
					if ( ! szType.equals(szTypeOld) ) {
						// A type change must be allowed by the interfaces under ACC-015.
						// bTypeModified then forces the technical data to be rebuilt below, even
						// when the flags did not ask for it.
						if (CenBdiInterfasesHelper.interfasesNoListBDI(_rqHeader, pCenbdeElementos, pCenbdeInventario,
                                   1L, "ACC-015", "", szType, modules, bundle) != 1) {
	                      String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
						   Object[] msgs = {msg};
						   throw new CenBusinessRuleException(100, "InterfaceActionNotAllowedByModule", bundle.getString("InterfaceActionNotAllowedByModule", msgs));
						}
	                  pCenbdeElementos.setCodTipoElemento(szType);
                    	bTypeModified = true;
                	} else
	                  pCenbdeElementos.setCodTipoElemento(szType);

                    // Si es diferente lo modificamos.
	                if (szCodFuncionalPadre != null) {
	                		// The parent changes only when both the old and new parents are
	                		// present and differ, so an element without a parent cannot gain one
	                		// here.
	                		if (szCodFuncionalPadreOld != null) {
								if (! szCodFuncionalPadre.equals(szCodFuncionalPadreOld)) {
    	            				    	// The virtual-tree check runs before the type
    	            				    	// relationship check, and both run before the parent
    	            				    	// is set.
    	            				    	CenBdiSincroVirtualTree.checkVirtualElementChildCreation(_rqHeader, szCodFuncionalPadre);
	                      			// A result of 0 means the parent/child type pair is not
	                      			// allowed. This error uses code -100 where the other
	                      			// validations use 100.
	                      			if (existsRelationship(_rqHeader.getConn(), szCodFuncionalPadre, szType) == 0) {
		                          		Log.getInstance().error("La relación entre el padre y el hijo no existe.");
		    									throw new BusinessRuleException(bundle.getString("NoTypesRelation"), -100);
	    								}
	    								pCenbdeElementos.setCodFuncionalPadre(szCodFuncionalPadre);
	                      			CenBdiSincroVirtualTree.sincroModificationParent(_rqHeader, pCenbdeElementos);
	    								// Levels are recalculated only when the request carries a
	    								// level. The old and new parent codes are both passed.
	    								if (szNivel != null) {
	    									changeLevelsQuery(_rqHeader, pCenbdeElementos.getCodFuncional(), szCodFuncionalPadreOld, szCodFuncionalPadre);
	    								}
	                    		}
							}
                    }
                    if (szItemF != null) {
                    		pCenbdeElementos.setItemF(szItemF);
                    }
                    
                    pCenbdeElementos.setFecHorActExtended(dtFecHorAct);
                    pCenbdeElementos.setCodUsuarioAct(new Long(user.getId()).toString());

					// Avisamos a las interfaces si cambia el nombre del elemento.
					if ( ! sOldNomFuncional.equals(szNomFuncional) )
						CenBdiInterfasesHelper.interfasesAvisoUpdateDesElemento(_rqHeader, Long.parseLong(szIdFuncional), szNomFuncional, bundle);

                    // Si cambia el codigo funcional, lo propagamos segun el modo de generacion.
                    sTipoGeneracion = CenBdiShared.getBdiModoGenCodfun();
                    sOldCodeFuncional = pCenbdeElementos.getCodFuncional();
                    
                    // The functional code is renamed with a single statement. "H" mode uses the
                    // inherited form of that statement. This runs before the element row itself is
                    // updated.
                    if (! sOldCodeFuncional.equals(szCodeFuncional)) {
                    	bCodeFuncionalModified = true;
                    	String sentence = null;
                    	if (sTipoGeneracion.equals("H")) {
                    		sentence = getUpdateSentenceCodFunInherited(sOldCodeFuncional, szCodeFuncional);
                    	} else {
                    		sentence = getUpdateSentenceCodFun(sOldCodeFuncional, szCodeFuncional);
                    	}
                    	
                    	DynamicQueryObject.executeTempSentence(_rqHeader.getConn(), sentence);
                    	pCenbdeElementos.setCodFuncional(szCodeFuncional);
                    }
                    
                    if (consolidate) {  // Si vamos a cambiar el inventario
                    	// With consolidate the element is linked to szIdInventario, the id from
                    	// the request or from the element's own link.
                    	pCenbdeElementos.setIdSecuencialInventario(Long.parseLong(szIdInventario));
                    }

                    // 06.- Actualizamos el registro.
                    pCenbdeElementos.update(_rqHeader.getConn());
                }
            }

            // 02.- Si cambiamos el tecnico.
            if ( bChangeTechnical || (bChangeGeneral && bTypeModified) ){
				// Technical data hangs off the inventory. Without an id from the request or from
				// the element's link there is nothing to update.
				if ( "".equals(szIdInventario) ) {
					Log.getInstance().trace("No id_inventory associated, so modifications can't be done.");
					throw new BusinessRuleException(-100, bundle.getString("NoInventoryAssociated"), bundle.getString("NoInventoryAssociated"));
				}

				if ( CenBdiShared.getActivePwayMeasure()==1 ) {

					String strCodContador = null;
					strCodContador = CenBdiShared.getCodContador(); // LEO DE BBDD
					// For the counter type, the TIBPINT060 interface, when active, verifies the
					// change against the old type before characteristics are touched.
					if ( szType.equals(strCodContador) ) {
						String strCodeInt = "TIBPINT060";
						if (CenBdiInterfaceLaunchHelper.isInterfaceActive(_rqHeader, strCodeInt, _rqHeader.getErrBundle())) {
							verifyModifyCTIntDec(_rqHeader, new Long(szIdInventario), szTypeOld, _data);
						}
					}
				}

				// A type change or an explicit overwrite deletes the characteristics stored under
				// the old type and inserts them for the new one. Otherwise the values are updated
				// in place.
				if ( (bTypeModified) ||  (_data.getOverwriteCharacts()) ) {
					deleteCharacteristics(_rqHeader, Long.parseLong(szIdInventario), szTypeOld);
					insertTypeTable(_rqHeader, _data, Long.parseLong(szIdInventario));
				} else {
					updateCharacteristics(_rqHeader, _data, Long.parseLong(szIdInventario));
				}
		   }

            // 03.- Si cambiamos el Especifico.
            if ( bChangeSpecific ) {
				modifySpecificData(_rqHeader, _data);
			}

            // Actualizamos la tabla modify_tree si la funcionalidad está activada.
			if (CenBdiShared.getActivateRegisterChangesTree() && CenBdiShared.getActivateFiltermodifyElementPortalGeneration()) {
				// Records the change as "M" only when both switches are on.
				CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(_rqHeader.getConn(), (CenBdiResourceBundle)_rqHeader.getErrBundle(), _rqHeader.getUser(), "M", pCenbdeElementos, pCenbdeInventario, 0, 0);
			}
			
			if (bCodeFuncionalModified) {
				// Everything written so far in this call is committed before the follow-up action
				// runs. A later failure cannot roll those writes back on this connection.
				_rqHeader.getConn().commit();
				actionCodFuntionalModified(_rqHeader, sTipoGeneracion, sOldCodeFuncional, pCenbdeElementos);
			}
			
        } catch (BusinessRuleException bre) {
            // Business errors pass through with their own message and code. This catch must stay
            // above the generic one, or they would be rewrapped.
            throw bre;    // Re-launches BRE.
        } catch (SQLException sqle) {
            // SQL failures keep the driver text in the message. Everything else, including bad
            // numbers, bad dates and nulls, becomes ErrorWhileExecutingMethod.
            Object [] errArg = { sqle.toString() };
            throw Exception_helper.convertToCenBusinessRuleException(sqle, -100,
                     "ErrorWhileOperatingDatabase",
                     bundle.getString("ErrorWhileOperatingDatabase", errArg));
        } catch (Exception e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                     "ErrorWhileExecutingMethod",
                     bundle.getString("ErrorWhileExecutingMethod"));
        }
    	// Returns the request object itself, not values read back from the database.
    	return _data;
    }

}
