package com.cydenex.ocen.bdi.comun.helper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichero;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseHttp;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseVista;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;

/**
 * All methods are static and the class keeps no state. The caller owns the connection, and nothing
 * here commits or rolls back. Under JDBC's default auto-commit each delete, insert and update is
 * committed on its own, so a failure part way leaves the earlier steps applied.
 */
public class CenBdiInterfaseHelper {

	/**
	 * Updates an interface's specific configuration according to its type,
	 * replacing its lists of data with the fields held in the data object.
	 */
	public static void idemClaseInterfase(CenBdiInterfaseData data, CenbdtInterfase interfase, Connection conn, ResourceBundle errorBundle) throws java.sql.SQLException, BusinessRuleException 
	{
		// Only SQLException and GcgcCorruptedRegisterException are turned into
		// BusinessRuleException below. Any other exception, such as a NullPointerException from a
		// missing user or field, propagates as it is.
		Log logInstance = Log.getInstance();
		CenbdtInterfListaDatos listadatos = null;
		String type = null;		
		try {
			// The class code picks the specific table: 1 servlet, 2 view, 3 oplink, 4 file, 5
			// http, 6 output file, 7 webservice. Any other value matches no case, so the method
			// returns without reading or writing anything.
			int typeinterface= new Long(data.get_clasetype()).intValue();
			switch (typeinterface) {
			case 1:
				//get the servlet record and update it
				CenbdtInterfaseServlet servlet = new CenbdtInterfaseServlet();
				servlet = CenbdtInterfaseServlet.read(conn, data.get_IIdinterfase());
				// The specific record and interfase are both stamped with the same user and lock
				// value from data. The user id is stored as text, so an id of 42 becomes "42".
				servlet.setFecHorActExtended(new Date(System.currentTimeMillis()));
				servlet.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				servlet.setOptimistLock(data.get_IOptimistlock());
				if (data.get_SNommethod() == null)
					servlet.setNullNomMetodo();
				else
					servlet.setNomMetodo(data.get_SNommethod());	
				
				if (data.get_SNomclass() == null)
					servlet.setNullNomClase();
				else
					servlet.setNomClase(data.get_SNomclass());					
				
				if (data.get_SNomServer() == null)
					servlet.setNullServidor();
				else
					servlet.setServidor(data.get_SNomServer());
				
				if (data.get_SNomfuncion() == null)
					servlet.setNullFuncion();
				else
					servlet.setFuncion(data.get_SNomfuncion());					
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				
				// Every list the stored record points to is passed to deleteListInformation before
				// any new row is inserted. The loop below can reuse those same codes when data
				// carries them, so this order must stay.
				if (!servlet.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getCamposIda(), conn, errorBundle);
				if (!servlet.isNullClaseDatosIda())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getClaseDatosIda(), conn, errorBundle);
				if (!servlet.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getCamposVuelta(), conn, errorBundle);
				if (!servlet.isNullClaseDatosVuelta())
					CenBdiInterfaseHelper.deleteListInformation(servlet.getClaseDatosVuelta(), conn, errorBundle);				
				
				// A code of 0 means no list exists yet for that type. The first entry of that type
				// then calls newId and the code is kept, so later entries of that type join the
				// same list. Example: Fieldin 0 and three CMP_IDA entries with orders 1, 2, 3. The
				// first gets a new id, say 57, and all three rows are inserted with IdDato 57,
				// told apart by their order.
				long CMPIDAcodeServlet = data.get_SFieldin();			
				long CLSIDAcodeServlet = data.get_SClassin();							
				long CMPVTAcodeServlet = data.get_SFieldout();						
				long CLSVTAcodeServlet = data.get_SClassout();
				
				//add the different tupels of the reference tabla
				for (int i=0; i < data.getFormatCount(); i++) {
					// Each format entry becomes its own row, even when it shares its IdDato with
					// other entries of the same type.
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());                    
					// getType must not return null. equals is called on it, and the resulting
					// NullPointerException is not caught below.
					type = data.getFields(i).getType();
					if (type.equals("CMP_IDA")) { // A case is treated as a bundle, and each time it is treated, the variable needs to be updated in order to now it is not the first time that is treated 
						if (CMPIDAcodeServlet != 0) { // it is not the first time this case was treated, so the listadatos takes the iddato previously used to update it
							listadatos.setIdDato(CMPIDAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setCamposIda(CMPIDAcodeServlet);
						} else {  //first time this case is treated
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMPIDAcodeServlet = listadatos.getIdDato();
							servlet.setCamposIda(listadatos.getIdDato());
						}
					} else if (type.equals("CMP_VTA")) {
						if (CMPVTAcodeServlet != 0) {
							listadatos.setIdDato(CMPVTAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setCamposVuelta(CMPVTAcodeServlet);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMPVTAcodeServlet = listadatos.getIdDato();
							servlet.setCamposVuelta(listadatos.getIdDato());
						}			    				
					} else if (type.equals("CLS_IDA")) {
						if (CLSIDAcodeServlet != 0){
							listadatos.setIdDato(CLSIDAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setClaseDatosIda(CLSIDAcodeServlet);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CLSIDAcodeServlet = listadatos.getIdDato();
							servlet.setClaseDatosIda(listadatos.getIdDato());
						}						
					} else if (type.equals("CLS_VTA")) {
						if (CLSVTAcodeServlet != 0) {
							listadatos.setIdDato(CLSVTAcodeServlet);
							listadatos.setOrden(data.getFields(i).getOrder());
							servlet.setClaseDatosVuelta(CLSVTAcodeServlet);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CLSVTAcodeServlet = listadatos.getIdDato();
							servlet.setClaseDatosVuelta(listadatos.getIdDato());
						}						
					}
					if (servlet.isNullCamposIda()) servlet.setNullCamposIda();
					if (servlet.isNullClaseDatosIda()) servlet.setNullClaseDatosIda();
					if (servlet.isNullClaseDatosVuelta()) servlet.setNullClaseDatosVuelta();
					if (servlet.isNullCamposVuelta()) servlet.setNullCamposVuelta();
					listadatos.insert(conn);
				}	//end of for	
				//update the servlet and interfase register	
				interfase.update(conn);
				// The record is written only after the loop, so it stores the last code assigned
				// to each list type. With getFormatCount of 0 no rows are inserted, yet both
				// records are still updated with the new audit values.
				servlet.update(conn);
				break;
			case 2:
				//get the view record and update it
				CenbdtInterfaseVista view = new CenbdtInterfaseVista();
				view = CenbdtInterfaseVista.read(conn, data.get_IIdinterfase());
				view.setFecHorActExtended(new Date(System.currentTimeMillis()));
				view.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				view.setOptimistLock(data.get_IOptimistlock());
				if (data.get_VViewname() == null)
					view.setNullNombreVista();
				else
					view.setNombreVista(data.get_VViewname());	
				if (data.get_VBdremote() == null)
					view.setNullBdatosRemota();
				else
					view.setBdatosRemota(data.get_VBdremote());
								
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				
				if (!view.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(view.getCamposIda(), conn, errorBundle);
				if (!view.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(view.getCamposVuelta(), conn, errorBundle);								

				long IDAcodeView = data.get_VFieldin();
								
				long VTAcodeView = data.get_VFieldout();
						
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_VTA")) {
						if (VTAcodeView != 0) {
							listadatos.setIdDato(VTAcodeView);
							listadatos.setOrden(data.getFields(i).getOrder());
							view.setCamposIda(VTAcodeView);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							VTAcodeView = listadatos.getIdDato();
							view.setCamposIda(listadatos.getIdDato());
						}			    				
					}else if (type.equals("CMP_IDA")) {
						if (IDAcodeView != 0){
							listadatos.setIdDato(IDAcodeView);
							listadatos.setOrden(data.getFields(i).getOrder());
							view.setCamposVuelta(IDAcodeView);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							IDAcodeView = listadatos.getIdDato();
							view.setCamposVuelta(listadatos.getIdDato());
						}						
					}
					if (view.isNullCamposIda()) view.setNullCamposIda();
					if (view.isNullCamposVuelta()) view.setNullCamposVuelta();
					listadatos.insert(conn);
				}
				//update the view and interfase registers	
				interfase.update(conn);
				view.update(conn);
				break;
			case 3:
				//get the openlink register and update it
				CenbdtInterfaseOplink oplink = new CenbdtInterfaseOplink();
				oplink = CenbdtInterfaseOplink.read(conn, data.get_IIdinterfase());
				oplink.setFecHorActExtended(new Date(System.currentTimeMillis()));
				oplink.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				oplink.setOptimistLock(data.get_IOptimistlock());
						
				if (data.get_OBusinessfunction() == null)
					oplink.setNullFuncionNegocio();
				else
					oplink.setFuncionNegocio(data.get_OBusinessfunction());					
				
				if (data.get_OServerid() == null)
					oplink.setNullIdServidor();
				else
					oplink.setIdServidor(data.get_OServerid());
				
				if (data.get_OServername() == null)
					oplink.setNullNombreServidor();
				else
					oplink.setNombreServidor(data.get_OServername());
				
				if (data.get_OUser() == null)
					oplink.setNullUsuarioOplink();
				else
					oplink.setUsuarioOplink(data.get_OUser());					
				
				if (data.get_OPassword() == null)
					oplink.setNullPasswordOplink();
				else
					oplink.setPasswordOplink(data.get_OPassword());					
				
				if (data.get_OVariasTramasFlag() == null)
					oplink.setNullVariasTramasFlag();
				else
					oplink.setVariasTramasFlag(data.get_OVariasTramasFlag());					
				
				if (data.get_OEnviarRecibirTramas() == null)
					oplink.setNullEnviarRecibirFlag();
				else
					oplink.setEnviarRecibirFlag(data.get_OEnviarRecibirTramas());					
				
				if (data.get_OTamanoTrama() == null)
					oplink.setNullTamanoTrama();
				else
					oplink.setTamanoTrama(data.get_OTamanoTrama());					
				
				if (data.get_OCompletarTrama() == null)
					oplink.setNullCompletarTramaFlag();
				else
					oplink.setCompletarTramaFlag(data.get_OCompletarTrama());					
				
				if (data.get_OPartirRegistro() == null)
					oplink.setNullPartirRegistrosFlag();
				else
					oplink.setPartirRegistrosFlag(data.get_OPartirRegistro());					
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());

				if (!oplink.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getCamposIda(), conn, errorBundle);
				if (!oplink.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getCamposVuelta(), conn, errorBundle);
				if (!oplink.isNullSepCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getSepCamposIda(), conn, errorBundle);
				if (!oplink.isNullSepCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getSepCamposVuelta(), conn, errorBundle);
				if (!oplink.isNullLongCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getLongCamposIda(), conn, errorBundle);
				if (!oplink.isNullLongCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(oplink.getLongCamposVuelta(), conn, errorBundle);				

				long CMDIDA = data.get_OFieldin();
				// These are six independent lists: field names, field lengths and field
				// separators, one of each per direction. Each is coded as in the servlet case,
				// reusing a nonzero code from data or creating one on the first entry.
				long LENIDA = data.get_OFieldlenghtin();
				long SEPIDA = data.get_OFieldseparatorin();
				long CMDVTA = data.get_OFieldout();
				long LENVTA = data.get_OFieldlengthout();
				long SEPVTA = data.get_OFieldseparatorout();
				
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_IDA")) {
						if (CMDIDA != 0) {
							listadatos.setIdDato(CMDIDA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setCamposIda(CMDIDA);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMDIDA = listadatos.getIdDato();
							oplink.setCamposIda(listadatos.getIdDato());
						}			    				
					} else if (type.equals("CMP_VTA")) {
						if (CMDVTA != 0){
							listadatos.setIdDato(CMDVTA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setCamposVuelta(CMDVTA);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							CMDVTA = listadatos.getIdDato();
							oplink.setCamposVuelta(listadatos.getIdDato());
						}						
					} else if (type.equals("LEN_IDA")) {
						if (LENIDA != 0) {
							listadatos.setIdDato(LENIDA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setLongCamposIda(LENIDA);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENIDA = listadatos.getIdDato();
							oplink.setLongCamposIda(listadatos.getIdDato());
						}
						// A direction uses either lengths or separators, never both. Each LEN_IDA
						// entry sets the separator code to 0, and each SEP_IDA entry sets the
						// length code to 0, so the type that comes last in the list wins. Example:
						// entries LEN_IDA then SEP_IDA leave LongCamposIda at 0 and SepCamposIda
						// at the separator list code.
						oplink.setSepCamposIda(0);			    				
					} else if (type.equals("LEN_VTA")) {
						if (LENVTA != 0) {
							listadatos.setIdDato(LENVTA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setLongCamposVuelta(LENVTA);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENVTA = listadatos.getIdDato();
							oplink.setLongCamposVuelta(listadatos.getIdDato());
						}			    				
						// Same rule for the return direction. A LEN_VTA entry zeroes the separator
						// code and a SEP_VTA entry zeroes the length code, so the later type wins.
						oplink.setSepCamposVuelta(0);
					} else if (type.equals("SEP_IDA")) {
						if (SEPIDA != 0){
							listadatos.setIdDato(SEPIDA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setSepCamposIda(SEPIDA);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPIDA = listadatos.getIdDato();
							oplink.setSepCamposIda(listadatos.getIdDato());
						}						
						oplink.setLongCamposIda(0);
					} else if (type.equals("SEP_VTA")) {
						if (SEPVTA != 0){
							listadatos.setIdDato(SEPVTA);
							listadatos.setOrden(data.getFields(i).getOrder());
							oplink.setSepCamposVuelta(SEPVTA);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPVTA = listadatos.getIdDato();
							oplink.setSepCamposVuelta(listadatos.getIdDato());
						}						
						oplink.setLongCamposVuelta(0);
					}
					if (oplink.isNullCamposIda()) oplink.setNullCamposIda();
					if (oplink.isNullCamposVuelta()) oplink.setNullCamposVuelta();
					if (oplink.isNullLongCamposIda()) oplink.setNullLongCamposIda();
					if (oplink.isNullLongCamposVuelta()) oplink.setNullLongCamposVuelta();
					if (oplink.isNullSepCamposIda()) oplink.setNullSepCamposIda();
					if (oplink.isNullSepCamposVuelta()) oplink.setNullSepCamposVuelta();
					listadatos.insert(conn);					
				}
				//update the oplink and interfase registers	
				interfase.update(conn);
				oplink.update(conn);
				break;
			// Case 4 and case 6 both declare LENcode and SEPcode. Their braces keep each pair in
			// its own scope inside the switch, and removing them would make the declarations
			// clash.
			case 4:					
			{
				//get the file register and update it
				CenbdtInterfaseFichero file = new CenbdtInterfaseFichero();
				file = CenbdtInterfaseFichero.read(conn, data.get_IIdinterfase());
				file.setFecHorActExtended(new Date(System.currentTimeMillis()));
				file.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				file.setOptimistLock(data.get_IOptimistlock());
						
				if (data.get_FAccesstype() == null)
					file.setNullTipoAcceso();
				else
					file.setTipoAcceso(data.get_FAccesstype());
						
				if (data.get_FPath() == null)
					file.setNullRutaAcceso();
				else
					file.setRutaAcceso(data.get_FPath());
						
				if (data.get_FHost() == null)
					file.setNullNombreMaquina();
				else
					file.setNombreMaquina(data.get_FHost());					
				
				if (data.get_FFilename() == null)
					file.setNullNombreFichero();
				else
					file.setNombreFichero(data.get_FFilename());
				
				if (data.get_FFileuser() == null)
					file.setNullUsuarioAcceso();
				else
					file.setUsuarioAcceso(data.get_FFileuser());					
				
				if (data.get_FFilepassword() == null)
					file.setNullPasswordAcceso();
				else
					file.setPasswordAcceso(data.get_FFilepassword());					
				
				if (data.get_FPort() == null)
					file.setNullPuertoFtp();
				else
					file.setPuertoFtp(data.get_FPort());					
				
				// The flag is stored as a boolean. Any nonzero value, for example 2, becomes true,
				// and only 0 becomes false.
				if (data.get_FDeletefile() == null)
					file.setNullBorrarFicheroOrigen();
				else
					file.setBorrarFicheroOrigen(data.get_FDeletefile().longValue() != 0);					
				
				if (data.get_FRenamefile() == null)
					file.setNullRenombrarFichero();
				else
					file.setRenombrarFichero(data.get_FRenamefile().longValue() != 0);					
				
				if (data.get_FPrefixrename() == null)
					file.setNullPrefijoRenombrar();
				else
					file.setPrefijoRenombrar(data.get_FPrefixrename());					
				
				if (data.get_FUltimaVersion() == null)
					file.setNullFUltimaVersion();
				else
					file.setFUltimaVersion(data.get_FUltimaVersion());					
				
				if (data.get_FLineFeed() == null)
					file.setNullSaltoLinea();
				else
					file.setSaltoLinea(data.get_FLineFeed());					
				
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());				
				
				// The file interface keeps only return-direction lists, so only CMP_VTA, SEP_VTA
				// and LEN_VTA entries get a code here.
				if (!file.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(file.getCamposVuelta(), conn, errorBundle);
				if (!file.isNullSepCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(file.getSepCamposVuelta(), conn, errorBundle);
				if (!file.isNullLongCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(file.getLongCamposVuelta(), conn, errorBundle);

				long VTAcode = data.get_FFieldout();				
				long SEPcode = data.get_FFieldseparatorout();				
				long LENcode = data.get_FFieldlengthout();									
										
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_VTA")) {
						if (VTAcode != 0) {
							listadatos.setIdDato(VTAcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							file.setCamposVuelta(VTAcode);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							VTAcode = listadatos.getIdDato();
							file.setCamposVuelta(listadatos.getIdDato());
						}			    				
					} else if (type.equals("SEP_VTA")) {
						if (SEPcode != 0){
							listadatos.setIdDato(SEPcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							file.setSepCamposVuelta(SEPcode);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPcode = listadatos.getIdDato();
							file.setSepCamposVuelta(listadatos.getIdDato());
						}						
						file.setLongCamposVuelta(0);
					} else if (type.equals("LEN_VTA")) {
						if (LENcode != 0) {
							listadatos.setIdDato(LENcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							file.setLongCamposVuelta(LENcode);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENcode = listadatos.getIdDato();
							file.setLongCamposVuelta(listadatos.getIdDato());
						}									
						file.setSepCamposVuelta(0);
					} 
					if (file.isNullCamposVuelta ()) file.setNullCamposVuelta();
					if (file.isNullSepCamposVuelta ()) file.setNullSepCamposVuelta();
					if (file.isNullLongCamposVuelta ()) file.setNullLongCamposVuelta();
					listadatos.insert(conn);
				}//End of for
				//update the file and interfase register
				interfase.update(conn);
				file.update(conn);
				break;
			}
							
			case 5:
				//get the http register and update it
				CenbdtInterfaseHttp http = new CenbdtInterfaseHttp();
				http = CenbdtInterfaseHttp.read(conn, data.get_IIdinterfase());

				if (!http.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(http.getCamposIda(), conn, errorBundle);
				if (!http.isNullClaseDatosIda())
					CenBdiInterfaseHelper.deleteListInformation(http.getClaseDatosIda(), conn, errorBundle);
				if (!http.isNullCamposVuelta())
					CenBdiInterfaseHelper.deleteListInformation(http.getCamposVuelta(), conn, errorBundle);
				if (!http.isNullClaseDatosVuelta())
					CenBdiInterfaseHelper.deleteListInformation(http.getClaseDatosVuelta(), conn, errorBundle);
				if (!http.isNullAtributosRequest())
					CenBdiInterfaseHelper.deleteListInformation(http.getAtributosRequest(), conn, errorBundle);
				if (!http.isNullValoresAtributos())
					CenBdiInterfaseHelper.deleteListInformation(http.getValoresAtributos(), conn, errorBundle);												
				
				// The lists referenced by the http record are cleared before fillHttpInterfase
				// receives the data and the connection.
				CenBdiInterfaseHelper.fillHttpInterfase (data,http, conn);
				http.update(conn);
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				interfase.update(conn);
				break;
			case 6:
			{
				//get the file_sal register and update it
				CenbdtInterfaseFichSal outputFile = new CenbdtInterfaseFichSal();
				outputFile = CenbdtInterfaseFichSal.read(conn, data.get_IIdinterfase());
				outputFile.setFecHorActExtended(new Date(System.currentTimeMillis()));
				outputFile.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				outputFile.setOptimistLock(data.get_IOptimistlock());
						
				if (data.get_FAccesstype() == null)
					outputFile.setNullTipoAcceso();
				else
					outputFile.setTipoAcceso(data.get_FAccesstype());
						
				if (data.get_FPath() == null)
					outputFile.setNullRutaAcceso();
				else
					outputFile.setRutaAcceso(data.get_FPath());
						
				if (data.get_FHost() == null)
					outputFile.setNullNombreMaquina();
				else
					outputFile.setNombreMaquina(data.get_FHost());					
						
				if (data.get_FFilename() == null)
					outputFile.setNullNombreFichero();
				else
					outputFile.setNombreFichero(data.get_FFilename());	
						
				if (data.get_FFileuser() == null)
					outputFile.setNullUsuarioAcceso();
				else
					outputFile.setUsuarioAcceso(data.get_FFileuser());					
						
				if (data.get_FFilepassword() == null)
					outputFile.setNullPasswordAcceso();
				else
					outputFile.setPasswordAcceso(data.get_FFilepassword());					
						
				if (data.get_FPort() == null)
					outputFile.setNullPuertoFtp();
				else
					outputFile.setPuertoFtp(data.get_FPort());	
						
				// Same conversion as the file flags: any nonzero value becomes true and only 0
				// becomes false.
				if (data.get_FSendconfirmfile() == null)
					outputFile.setNullMandarFicheroConfirm();
				else
					outputFile.setMandarFicheroConfirm(data.get_FSendconfirmfile().longValue() != 0);					
						
				if (data.get_FConfirmfileextension() == null)
					outputFile.setNullExtensionConfirm();
				else
					outputFile.setExtensionConfirm(data.get_FConfirmfileextension());					
						
				if (data.get_FLineFeed() == null)
					outputFile.setNullSaltoLinea();
				else
					outputFile.setSaltoLinea(data.get_FLineFeed());					
						
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
						
				// The output file interface keeps only outgoing lists, so only CMP_IDA, SEP_IDA
				// and LEN_IDA entries get a code here.
				if (!outputFile.isNullCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(outputFile.getCamposIda(), conn, errorBundle);
				if (!outputFile.isNullSepCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(outputFile.getSepCamposIda(), conn, errorBundle);
				if (!outputFile.isNullLongCamposIda())
					CenBdiInterfaseHelper.deleteListInformation(outputFile.getLongCamposIda(), conn, errorBundle);	
						
				long IDAcode = data.get_FFieldin();				
				long LENcode = data.get_FFieldlengthin();				
				long SEPcode = data.get_FFieldseparatorin();
					
				for (int i=0; i < data.getFormatCount(); i++) {
					listadatos = new CenbdtInterfListaDatos();
					listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
					listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
					listadatos.setDato(data.getFields(i).getData());
					type = data.getFields(i).getType();
					if (type.equals("CMP_IDA")) {
						if (IDAcode != 0) {
							listadatos.setIdDato(IDAcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							outputFile.setCamposIda(IDAcode);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							IDAcode = listadatos.getIdDato();
							outputFile.setCamposIda(listadatos.getIdDato());
						}			    				
					} else if (type.equals("SEP_IDA")) {
						if (SEPcode != 0){
							listadatos.setIdDato(SEPcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							outputFile.setSepCamposIda(SEPcode);
						} else {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							SEPcode = listadatos.getIdDato();
							outputFile.setSepCamposIda(listadatos.getIdDato());
						}						
						outputFile.setLongCamposIda(0);
					} else if (type.equals("LEN_IDA")) {
						if (LENcode != 0) {
							listadatos.setIdDato(LENcode);
							listadatos.setOrden(data.getFields(i).getOrder());
							outputFile.setLongCamposIda(LENcode);
						} else  {
							listadatos.newId(conn);
							listadatos.setOrden(data.getFields(i).getOrder());
							LENcode = listadatos.getIdDato();
							outputFile.setLongCamposIda(listadatos.getIdDato());
						}			    				
						outputFile.setSepCamposIda(0);
					}
					if (outputFile.isNullCamposIda()) outputFile.setNullCamposIda();
					if (outputFile.isNullSepCamposIda()) outputFile.setNullSepCamposIda();
					if (outputFile.isNullLongCamposIda()) outputFile.setNullLongCamposIda();
					listadatos.insert(conn);
				}//End of for
				//update the outputfile and interfase register
				interfase.update(conn);
				outputFile.update(conn);
				break;
			}
			case 7:
				//get the webservice register and update it
				CenbdtInterfaseWebservice webservice = new CenbdtInterfaseWebservice();
				webservice = CenbdtInterfaseWebservice.read(conn, data.get_IIdinterfase());

				if (!webservice.isNullCamposIda()) CenBdiInterfaseHelper.deleteListInformation(webservice.getCamposIda(), conn, errorBundle);
				if (!webservice.isNullClaseDatosIda()) CenBdiInterfaseHelper.deleteListInformation(webservice.getClaseDatosIda(), conn, errorBundle);
				if (!webservice.isNullCamposVuelta()) CenBdiInterfaseHelper.deleteListInformation(webservice.getCamposVuelta(), conn, errorBundle);
				if (!webservice.isNullClaseDatosVuelta()) CenBdiInterfaseHelper.deleteListInformation(webservice.getClaseDatosVuelta(), conn, errorBundle);
				if (!webservice.isNullClaseTipoCompuesto()) CenBdiInterfaseHelper.deleteListInformation(webservice.getClaseTipoCompuesto(), conn, errorBundle);
				if (!webservice.isNullNmsUriTipoCompuesto()) CenBdiInterfaseHelper.deleteListInformation(webservice.getNmsUriTipoCompuesto(), conn, errorBundle);
				if (!webservice.isNullLocalPartTipoCompuesto()) CenBdiInterfaseHelper.deleteListInformation(webservice.getLocalPartTipoCompuesto(), conn, errorBundle);												

				// Same order as the http case. The seven referenced lists are cleared before
				// fillWebserviceInterfase receives the data and the connection.
				CenBdiInterfaseHelper.fillWebserviceInterfase(data,webservice, conn);
				webservice.update(conn);
				interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
				interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				interfase.setOptimistLock(data.get_IOptimistlock());
				interfase.update(conn);
				break;
			
			}//end of switch		
		}//end of try
		
		catch (java.sql.SQLException q) {			
			// Only database errors are logged, with a timestamp. Both failures are rethrown with
			// code -100 and told apart by the message key read from errorBundle. getString throws
			// MissingResourceException if that key is absent.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + q.toString() + "]");
			throw new BusinessRuleException(-100,errorBundle.getString("ErrorWhileOperatingDatabase"),q.toString());
			
		} catch (GcgcCorruptedRegisterException g) {
			// A corrupted register is not logged here. Its exception text travels inside the
			// BusinessRuleException instead.
			throw new BusinessRuleException(-100,errorBundle.getString("CorruptedData"),g.toString());
		}
	}
}
