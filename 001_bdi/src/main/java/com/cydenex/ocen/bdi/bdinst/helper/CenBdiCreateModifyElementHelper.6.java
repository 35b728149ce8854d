package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipoMult;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibPwayAnagraficaMeasure;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ConvertTableName;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that find, compare and delete the characteristic values of an inventory register,
 * all on the connection carried by the request header.
 */
public class CenBdiCreateModifyElementHelper {

	/**
	 * Returns the position in the list of the first short or long characteristic value
	 * whose <code>ID_TIPO_RESTO</code> matches the given one.
	 *
	 * @param lstCarac List of <code>CenbdeValorCaracTipo</code> and <code>CenbdeValorCaracLarga</code> objects
	 * @param lIdTipoResto Identifier of the characteristic type to look for
	 *
	 * @return The position found, or -1 when none matches
	 */
	public static int comprobarTipoResto(List lstCarac, long lIdTipoResto) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		int posicion = -1;
		// Elements that are neither short nor long values are skipped, and both kinds are matched
		// on ID_TIPO_RESTO alike. The first match wins. An empty list or no match gives -1.
		for (int i=0;i<lstCarac.size();i++){
			Object v_resto = lstCarac.get(i);
			if (v_resto instanceof CenbdeValorCaracTipo){
				CenbdeValorCaracTipo carac_corta = (CenbdeValorCaracTipo)v_resto;
				if (carac_corta.getIdTipoResto() == lIdTipoResto){
					posicion = i;
					return posicion;
				}
			}
			if (v_resto instanceof CenbdeValorCaracLarga){
				CenbdeValorCaracLarga carac_larga = (CenbdeValorCaracLarga)v_resto;
				if (carac_larga.getIdTipoResto() == lIdTipoResto){
					posicion = i;
					return posicion;
				}
			}
		}
		return posicion;
	}

	/**
	 * This method delete the register specificated of the table <code>CENBDE_HISTORICO_VCARAC_TIPO</code> and recovery the value to the registers of <code>CENBDE_VALOR_CARAC_TIPO</code>
	 * @param header Object with some values that must contains: connection and remote data (context, address client and user)
	 * @param lIdInventario Identifier of the inventory register
	 * @param lIdTipoResto Identifier of the characteristic type
	 * @param szValorCaracteristica Value of the historic register to delete
	 * @param dtFecHorCambio Change date of the historic register to delete
	 * @throws BusinessRuleException
	 */
    public static void deleteHistoric(CenRqHeaderData header, long lIdInventario, long lIdTipoResto, String szValorCaracteristica, java.util.Date dtFecHorCambio) throws BusinessRuleException{
    	
    	ResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
    	StringBuffer sbQueryHistorico = null;
    	StringBuffer sbQueryValorCarac = null;
    	StringBuffer sbQueryUltimoValorHistorico = null;
    	String szOrder = null;
    	List lstCenbdeHistoricoVcaracTipo = null;
    	List lstCenbdeValorCaracTipo = null;
    	
    	Log logInstance = Log.getInstance();

    	try{
    		logInstance.detail("Deleting Charact. Historic:[" + lIdInventario + "]");
    		// The text must fit the TO_DATE mask 'YYYY-MM-DD HH24:MI:SS' used below, so rows are
    		// matched to the second.
    		String szFecHorCambio = SQLLanguageHelper.simpleDateToFullString(dtFecHorCambio);
    		// quotes are doubled so the value stays inside the SQL literal
    		String szValorEscapado = szValorCaracteristica == null ? null : szValorCaracteristica.replace("'", "''");
			// The three filters below share the inventory and type. The first two also pin the
			// value and date, and the third takes every history row of that type.
			sbQueryHistorico = new StringBuffer();
			sbQueryHistorico.append("ID_SECUENCIAL_INVENTARIO = ");
			sbQueryHistorico.append(lIdInventario);
			sbQueryHistorico.append(" AND ID_TIPO_RESTO = ");
			sbQueryHistorico.append(lIdTipoResto);
			sbQueryHistorico.append(" AND VALOR_CARACTERISTICA = '");
			sbQueryHistorico.append(szValorEscapado);
			sbQueryHistorico.append("' AND FEC_HOR_CAMBIO = TO_DATE('");			
			sbQueryHistorico.append(szFecHorCambio);
			sbQueryHistorico.append("','YYYY-MM-DD HH24:MI:SS')");
	    	
			sbQueryValorCarac = new StringBuffer();
			sbQueryValorCarac.append("ID_SECUENCIAL_INVENTARIO = ");
			sbQueryValorCarac.append(lIdInventario);
			sbQueryValorCarac.append(" AND ID_TIPO_RESTO = ");
			sbQueryValorCarac.append(lIdTipoResto);
			sbQueryValorCarac.append(" AND VALOR_CARACTERISTICA = '");
			sbQueryValorCarac.append(szValorEscapado);
			// The current value row is found by a creation date equal to the change date of the
			// history row being deleted, so the two are paired through that one timestamp.
			sbQueryValorCarac.append("' AND FEC_HOR_CREACION = TO_DATE('");			
			sbQueryValorCarac.append(szFecHorCambio);
			sbQueryValorCarac.append("','YYYY-MM-DD HH24:MI:SS')");
			
			sbQueryUltimoValorHistorico = new StringBuffer();
			sbQueryUltimoValorHistorico.append("ID_SECUENCIAL_INVENTARIO = ");
			sbQueryUltimoValorHistorico.append(lIdInventario);
			sbQueryUltimoValorHistorico.append(" AND ID_TIPO_RESTO = ");
			sbQueryUltimoValorHistorico.append(lIdTipoResto);
			szOrder = "FEC_HOR_CAMBIO DESC";
			
			lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbQueryHistorico.toString(), null);
			// Exactly one history row must match. Zero or several matches are reported as
			// IncoherentData before anything is deleted.
			if (lstCenbdeHistoricoVcaracTipo.size()!=1){
					throw new CenBusinessRuleException(-100, "IncoherentData", ((CenBdiResourceBundle)bundle).getString("IncoherentData"));

			}
			CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);
			
			// The history row is deleted before the remaining history is read, which decides which
			// value is restored.
			pCenbdeHistoricoVcaracTipo.delete(header.getConn());
			logInstance.detail("Del. Carac. Historic: [" + lIdInventario + "]" + "[" + lIdTipoResto + "]" + "[" + szFecHorCambio + "]" + "[" + szValorCaracteristica + "]");

			lstCenbdeValorCaracTipo = CenbdeValorCaracTipo.search(header.getConn(), sbQueryValorCarac.toString(), null);
			// This search runs after the delete above, so the removed row cannot come back here.
			// With FEC_HOR_CAMBIO DESC, index 0 is the newest history row that is left.
			lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbQueryUltimoValorHistorico.toString(), szOrder);

			// The same one-row rule applies to the current value. When this throws, the history
			// row has already been deleted on this connection.
			if (lstCenbdeValorCaracTipo.size()!=1)
				throw new CenBusinessRuleException(-100, "IncoherentData", ((CenBdiResourceBundle)bundle).getString("IncoherentData"));
		
			CenbdeValorCaracTipo pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstCenbdeValorCaracTipo.get(0);
			
			// The newest remaining history row becomes the current value again, bringing back its
			// user, update date and value, with its change date as the creation date. When no
			// history is left there is nothing to go back to, so the current value row is deleted.
			if (!lstCenbdeHistoricoVcaracTipo.isEmpty()){
				
				CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo1 = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);
				
				pCenbdeValorCaracTipo.setCodUsuarioAct(pCenbdeHistoricoVcaracTipo1.getCodUsuarioAct());
				pCenbdeValorCaracTipo.setFecHorActExtended(pCenbdeHistoricoVcaracTipo1.getFecHorAct());
				pCenbdeValorCaracTipo.setFecHorCreacionExtended(pCenbdeHistoricoVcaracTipo1.getFecHorCambio());
				pCenbdeValorCaracTipo.setValorCaracteristica(pCenbdeHistoricoVcaracTipo1.getValorCaracteristica());
				
				pCenbdeValorCaracTipo.update(header.getConn());
				logInstance.detail("Mod. Carac. Corta: [" + lIdTipoResto + "]");
			
			}else{
				
				pCenbdeValorCaracTipo.delete(header.getConn());
				logInstance.detail("Del. Carac. Corta: [" + lIdTipoResto + "]");
			}

	    } catch (SQLException e) {
	    	Object[] errArg = { e.toString()};
	    	throw  Exception_helper.convertToCenBusinessRuleException
	                (e, -100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase", errArg));
	       
        }  catch(GcgcCorruptedRegisterException e){
        	// A register changed by someone else since it was read is reported as
        	// RegisterWasModified.
        	throw Exception_helper.convertToCenBusinessRuleException
            (e, -100, "RegisterWasModified", ((CenBdiResourceBundle)bundle).getString("RegisterWasModified"));
        }
    }

	/** 
         * Method to verify the technical data before the modification in order to verify if the values
	 * have been modifed to invoke one interface operation or not.
	 * 
	 * @param header Object with some values that must contains: connection and remote data (context, address client and user)
	 * @param id_inventory Identifier of the registers for search
	 * 
	 * @return If the operation done some modification to the Integer and Decimal part the value is true; otherwise return false   
	 */ 
	public static boolean verifyModifyCTIntDec(CenRqHeaderData header, Long id_inventory, String old_type, CenBdiInventoryData data ) throws MissingResourceException, BusinessRuleException, SQLException, GcgcCorruptedRegisterException, ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{

		CenBdiResourceBundle bundle=null;
		
		Connection conn = null;
		
		CenbdeTipoElemento pCenbdeTipoElemento = null;
		String nameTable = null;
		String strValorParteInt = null;
		String strValorParteDec = null;
		
		boolean booResult = false;
		
		bundle =(CenBdiResourceBundle) header.getErrBundle();
        conn = header.getConn();
        
        long llParteDecimal = 0;
        long llParteEntera = 0;
        llParteDecimal = CenBdiShared.getIdRestoParteDecimal();
        llParteEntera = CenBdiShared.getIdRestoParteEntera();
        // A null inventory id fails before anything is read.
        if (id_inventory == null){
			Log.getInstance().trace("No id_inventory associated, so modifications can't be done.");
			throw new BusinessRuleException(-100, bundle.getString("NoInventoryAssociated"), bundle.getString("NoInventoryAssociated") );
		}else{
			
			pCenbdeTipoElemento = CenbdeTipoElemento.read(conn,old_type);
			nameTable = pCenbdeTipoElemento.getTablaElemento();
			// Stored values are read only when the characteristics live in the shared short or
			// long tables.
			if (nameTable.trim().equals("") || nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO") || nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA")){
				String where_type = "ID_SECUENCIAL_INVENTARIO = " + id_inventory + " and id_tipo_resto = " + llParteDecimal;
				boolean lb_active_value_dec = false;
	            Vector res_type = CenbdeValorCaracTipo.search(conn, where_type, null);
	            if(!res_type.isEmpty()){
	            	for(int i=0;i<res_type.size();i++){
	            		CenbdeValorCaracTipo carac_type = (CenbdeValorCaracTipo)res_type.elementAt(i);
						strValorParteDec = carac_type.getValorCaracteristica();
						lb_active_value_dec = true;
	            	}
	            }else
	            	strValorParteDec = "";
	            // The long table is read after the short one, so when both hold a row the long
	            // value wins. Within each table the last row read wins. No row in either table
	            // gives "".
	            Vector res_typeLarga = CenbdeValorCaracLarga.search(conn, where_type, null);
                if (!res_typeLarga.isEmpty()){
                	for(int i=0;i<res_typeLarga.size();i++){
                		CenbdeValorCaracLarga carac_typeLarga = (CenbdeValorCaracLarga)res_typeLarga.elementAt(i);
                        strValorParteDec = carac_typeLarga.getValorCaracteristica();
                    }
                } else if (!lb_active_value_dec) 
                	strValorParteDec = "";
                
                where_type = "ID_SECUENCIAL_INVENTARIO = " + id_inventory + " and id_tipo_resto = " + llParteEntera;
                boolean lb_active_value_int = false;
                res_type = CenbdeValorCaracTipo.search(conn, where_type, null);
                if(!res_type.isEmpty()){
                	for(int i=0;i<res_type.size();i++){
                		CenbdeValorCaracTipo carac_type = (CenbdeValorCaracTipo)res_type.elementAt(i);
    					strValorParteInt = carac_type.getValorCaracteristica();
    					lb_active_value_int = true;
                	}
                }else
                	strValorParteInt = "";
                res_typeLarga = CenbdeValorCaracLarga.search(conn, where_type, null);
                if (!res_typeLarga.isEmpty()){
                	for(int i=0;i<res_typeLarga.size();i++){
                		CenbdeValorCaracLarga carac_typeLarga = (CenbdeValorCaracLarga)res_typeLarga.elementAt(i);
                		strValorParteInt = carac_typeLarga.getValorCaracteristica();
                    }
                } else if (!lb_active_value_int) 
                	strValorParteInt = "";
			}

		}
		
		CenBdiInventoryData._DataTechnical dt = data.get_dataTechnical();

		String strNewValueParteDec = "";
		String strNewValueParteInt = "";
		Iterator it = dt.getRegisters().iterator();
		while(it.hasNext()){
			CenBdiInventoryData._DataTechnical._RegisterDT dt_reg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
			// getNom_character must be numeric text, or a NumberFormatException is thrown. A part
			// absent from the request stays "", so a part missing both in the database and in the
			// request counts as unchanged.
			if (new Long(dt_reg.getNom_character()).longValue() == llParteDecimal)
				strNewValueParteDec = dt_reg.getValue();
			else if (new Long(dt_reg.getNom_character()).longValue() == llParteEntera)
				strNewValueParteInt = dt_reg.getValue();
		}
		
		boolean booSendInterfaz = false;
		
		// A difference in either part triggers a single interface call that carries both new
		// parts.
		if (!strValorParteInt.equals(strNewValueParteInt))
			booSendInterfaz = true;
		if (!strValorParteDec.equals(strNewValueParteDec))
			booSendInterfaz = true;
		
		if (booSendInterfaz){
			String strMethod = null;
			ArrayList arrArgument = null;
			strMethod = "ModifyIntDecCounter";
			arrArgument = new ArrayList();
			// The order the interface reads the arguments in is inventory id, new integer part,
			// new decimal part.
			arrArgument.add(id_inventory); 
			arrArgument.add(strNewValueParteInt);
			arrArgument.add(strNewValueParteDec);
			
			booResult = CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(conn, strMethod, arrArgument, header);
		}
		
		// Returns false when neither part changed. Otherwise it returns the result of the
		// interface call.
		return booResult;
	}
    
    /**
	 * This method deletes the characteristics of the inventory register identified with <code>ID_SECUENCIAL_INVENTARIO</code>.
	 * When the element type owns a destination table the register of that table is deleted; otherwise the registers of the tables
	 * <code>CENBDE_VALOR_CARAC_TIPO_MULT</code>, <code>CENBDE_VALOR_CARAC_LARGA</code>, <code>CENBDE_HISTORICO_VCARAC_TIPO</code>
	 * and <code>CENBDE_VALOR_CARAC_TIPO</code> are deleted.
	 * 
	 * @param header Object with some values that must contains: connection and remote data (context, address client and user)
	 * @param lIdInventario Identifier of the registers to delete
	 * @param szOldType Element type, that indicates if the Technical Data owns a destination table 
	 */
	public static void deleteCharacteristics(CenRqHeaderData header, long lIdInventario, String szOldType) throws BusinessRuleException{
				
        CenbdeTipoElemento pCenbdeTipoElemento = null;
        CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;
        CenbdeValorCaracTipoMult pCenbdeValorCaracTipoMult = null;
        CenbdeValorCaracLarga pCenbdeValorCaracLarga = null;
        CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = null;
        
        List lstCenbdeValorCaracTipo = null;
        List lstCenbdeValorCaracTipoMult = null;
        List lstCenbdeValorCaracLarga = null;
        List lstCenbdeHistoricoVcaracTipo = null;
		
		String nameTable = null;
		String nameClass = null;
		String szWhere = null;
		String szWhereMulti = null;
		
		Class[] readParamList = null;
		Object[] readArgList = null;
		Object classPersistence = null;

		Class[] deleteParamList = null;
		Object[] deleteArgList = null;
		
		Method readMethod = null;
		Method deleteMethod = null;
		
		Log logInstance = Log.getInstance();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		
		int i,j;
		
		try{
			logInstance.detail("Deleting Characteristics:[" + lIdInventario + "]");
			pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(),szOldType);
			nameTable = pCenbdeTipoElemento.getTablaElemento();

			// A blank table name, or one of the three shared characteristic tables, means the
			// values live in those shared tables. Any other name is a table owned by the element
			// type.
			if (!nameTable.trim().equals("") && !nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO") && !nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA") && !nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO_MULT") ) {

				// the element type owns its table: read and delete its register through the persistence class
				nameClass = ConvertTableName.make(nameTable);
				nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;
				readParamList = new Class[] { Class.forName("java.sql.Connection"), long.class };
				readArgList = new Object[] { header.getConn(), new Long(lIdInventario) };
				// The table name is turned into a class name in the persistence package.
				// getDeclaredMethod finds only methods declared on that class itself, so
				// read(Connection, long) and delete(Connection) must be declared there and not
				// inherited.
				readMethod = Class.forName(nameClass).getDeclaredMethod("read", readParamList);
				classPersistence = readMethod.invoke(null, readArgList);
				// A null read means there is no register for this inventory, and nothing is
				// deleted.
				if (classPersistence != null){
					deleteParamList = new Class[] { Class.forName("java.sql.Connection") };
					deleteArgList = new Object[] { header.getConn() };
					deleteMethod = Class.forName(nameClass).getDeclaredMethod("delete", deleteParamList);
					deleteMethod.invoke(classPersistence, deleteArgList);
				}

			} else {
				
				szWhere = "ID_SECUENCIAL_INVENTARIO = " + lIdInventario;
				// The multi values are reached through a subquery on CENBDE_VALOR_CARAC_TIPO, so
				// they must be deleted while the short values still exist. If the short values
				// went first, the subquery would match nothing and the multi rows would stay.
				szWhereMulti = "ID_VALOR_CARAC_TIPO IN ( SELECT  ID_VALOR_CARAC_TIPO  FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO = " + lIdInventario + ")";

				//first delete all values from tables CENBDE_VALOR_CARAC_TIPO_MULT
				lstCenbdeValorCaracTipoMult = CenbdeValorCaracTipoMult.search(header.getConn(), szWhereMulti, null);
				for (i=0;i<lstCenbdeValorCaracTipoMult.size();i++){
					pCenbdeValorCaracTipoMult = (CenbdeValorCaracTipoMult)lstCenbdeValorCaracTipoMult.get(i);
					pCenbdeValorCaracTipoMult.delete(header.getConn());
				}
				logInstance.detail("Del. Carac. Multi: Size[" + lstCenbdeValorCaracTipoMult.size() + "]");
				    
				lstCenbdeValorCaracLarga = CenbdeValorCaracLarga.search(header.getConn(), szWhere, null);
				for (i=0;i<lstCenbdeValorCaracLarga.size();i++){
					pCenbdeValorCaracLarga = (CenbdeValorCaracLarga)lstCenbdeValorCaracLarga.get(i);
					pCenbdeValorCaracLarga.delete(header.getConn());
				}
				logInstance.detail("Del. Carac. Larga: Size[" + lstCenbdeValorCaracLarga.size() + "]");
									
				lstCenbdeValorCaracTipo = CenbdeValorCaracTipo.search(header.getConn(), szWhere, null);
				for (i=0;i<lstCenbdeValorCaracTipo.size();i++){
				    pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstCenbdeValorCaracTipo.get(i);
				    
				    // History is searched by inventory, not by characteristic type. The first pass
				    // of the outer loop deletes all of it and later passes find none. History is
				    // only deleted here, so it is deleted only when at least one short value
				    // exists.
				    lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), szWhere, null);
				    for (j=0;j<lstCenbdeHistoricoVcaracTipo.size();j++){
				        pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(j);
				        pCenbdeHistoricoVcaracTipo.delete(header.getConn());
				    }
				    
					pCenbdeValorCaracTipo.delete(header.getConn());
				}
				logInstance.detail("Del. Carac. Corta: Size[" + lstCenbdeValorCaracTipo.size() + "]");
				    
			}

	    } catch (SQLException e) {
	    	Object[] errArg = { e.toString()};
	    	throw  Exception_helper.convertToCenBusinessRuleException
	                (e, -100, "ErrorWhileOperatingDatabase", bundle.getString("ErrorWhileOperatingDatabase", errArg));
	       
        } catch (Exception e) {
            // Reflection failures end up here, as does any exception raised inside the invoked
            // read or delete, which arrives wrapped in InvocationTargetException. An SQLException
            // from those calls is therefore reported as ErrorWhileExecutingMethod, not
            // ErrorWhileOperatingDatabase.
            throw Exception_helper.convertToCenBusinessRuleException
            (e, -100, "ErrorWhileExecutingMethod", bundle.getString("ErrorWhileExecutingMethod"));
        }
	}
	
}
