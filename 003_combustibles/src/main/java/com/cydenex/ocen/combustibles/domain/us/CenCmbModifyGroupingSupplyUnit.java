package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.common.CencmbSuminMail;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrupHis;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminDistrib;
import com.cydenex.ocen.combustibles.servlets.us.IModifyAGRUSRequest;
import com.cydenex.ocen.combustibles.servlets.us.ModifyAGRUSRequestDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

/**
* This class object modifies a supply group
*/
public class CenCmbModifyGroupingSupplyUnit extends CenCmbStandardService{
	
	/** message log */
	static Log milog = Log.getInstance();

    /** Error bundle key used to indicate that a register is not found on the database */
    private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";

    /** Error bundle key used to specify that the xml received is invalid.*/
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/** Index of the xml file that refers to the input information */
    private static final int _INPUT=0;

	/**  
	 * To string for this class
	 * @return A strings representation 
	 */
	@Override
	public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**  
	 * Performs the execution of the business rules
	 * @param object <code>ExecuteObject</code> to hold the request and the connection
	 * @throws CenBusinessRuleException is thrown when a business rule is broken
	 */	
	protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
		try {
			execute(object);
		} catch (InvalidResult e){
			e.printStackTrace();
			// Every mapped exception becomes a CenBusinessRuleException with code -100. Both XML
			// errors use the InvalidXMLFormat message formatted with input index 0.
			throw Exception_helper.convertToCenBusinessRuleException 
            	(e, - 100, _INVALID_XML_FORMAT, String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer (_INPUT)));
		} catch (InvalidRequest ex){
			ex.printStackTrace();
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer (_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException 
            	(ex, - 100, _INVALID_XML_FORMAT, MESSAGE);
		} catch (SQLException e){
			e.printStackTrace();
			final String KEY = "ErrorWhileOperatingDatabase";
			// The database message is passed into the bundle text so the caller sees the SQL
			// error.
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), e.getMessage());
			throw Exception_helper.convertToCenBusinessRuleException 
				(e,  - 100, KEY, MESSAGE);
		}catch (GcgcCorruptedRegisterException e){
			e.printStackTrace();
			final String KEY = "CorruptedRegister";
			final String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException 
				(e,  - 100, KEY, MESSAGE);
		}catch (BusinessRuleException e){
			// A BusinessRuleException keeps its own description as the key and its extended
			// description as the message.
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException 
            	(e, - 100, e.getErrorDescription(), e.getExtendedErrorDescription());
		}// try
	}//executeBusiness
    
    /** 
	 * Executes the business logic by the given execute object 
	 * Modifies the supply group, its supply units and its recipients.
	 * sets the resulting business object to <code>object</code>.
	 * commit here. no other object will never do it.
	 * @param object <code>ExecuteObject</code> to hold the request and the connection
	 * @exception InvalidResult result is invalid.
	 * @exception InvalidRequest request is invalid.
	 * @exception SQLException if there is a database error.
	 * @exception CenBusinessRuleException is thrown when a business rule is broken
	 */
	private static void execute(ExecuteObject object) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {
		Result rs = new ResultDOMImpl();
		Log.getInstance().trace("BEGIN NewGroupingSupplyUnit");
		Connection conn = null;
		IModifyAGRUSRequest rq = null;
		
		// The request must be a ModifyAGRUSRequestDOMImpl. Any other type throws
		// ClassCastException, which executeBusiness does not map.
		rq=(ModifyAGRUSRequestDOMImpl)object.getRequest();
		conn=object.getConnection();
		// Auto-commit is switched off so the group, its units, their distribution rows and the
		// recipients are written on one connection. They become permanent only at the commit
		// below.
		conn.setAutoCommit(false);
		
		modifyGroupingSupplyUnit (conn, rq, object);
		
		object.setBusinessObject(rs);
		Log.getInstance().trace("commit");
		// This is the only commit for the whole modification, and it runs after the result object
		// has been stored.
		object.commit();
	}//execute

    /** 
	 * Register the relationship between a supply group and the unit of supply that belongs to him
	 * @param conn database connection
	 * @param rq XML received
	 * @throws InvalidRequest if the xml file is not valid
	 * @throws SQLException if ther is a database error
     * @throws	CenBusinessRuleException is thrown when a business rule is broken
	 * @throws	GcgcCorruptedRegisterException
	 */ 
	public static void modifyGroupingSupplyUnit (Connection conn, IModifyAGRUSRequest rq, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		
		/** initializing variables */
		long lon_idUsuario=0;
		long idAGR_US=0;
		String str_nombre="";
		Long lon_cdgMinimo=null;
		Long lon_cdgMaximo=null;

		long lon_idUS=0;
		String str_codigo="";
		long lon_deleteUs=0;

		long lon_nSuminMail=0;
        String str_nombreDestin="";
        String str_direccionDestin="";
        long lon_nominacion=0;
        long lon_programacion=0;
        long lon_deleteDestin=0;
		long lon_nSuministrador=0;
		long lon_nUnidadSuminAgrup=0;

		Vector vHistorico=new Vector();

		Vector vUSs=new Vector();
		String str_where="";


		//To get actual date
		long lon_milisegundos =new java.util.Date().getTime();
		// One timestamp is taken per call and reused for every date written in it.
		java.sql.Date f=new java.sql.Date(lon_milisegundos);
		
		Pool dbPool = null;

		Log.getInstance().trace("BEGIN modifyGroupingSupplyUnit");
		
		CencmbUnidadSuminAgrup unidadSuminAgrup = null;
		CencmbUnidadSuminAgrupHis unidadSuminAgrupHis=null;
		
		IModifyAGRUSRequest.UsList l_unidades = null;
		IModifyAGRUSRequest.DestinatariosList l_destinatarios = null;
		try {
			
			/**getting data from the xml*/
			dbPool = Pool.getInstance();			
			// The id of the user sending the request is stored as NUsuario on the group.
			lon_idUsuario=object.getRequest().getUser().getId();
			idAGR_US=rq.getIdAGRUS();
			unidadSuminAgrup = CencmbUnidadSuminAgrup.read(conn,idAGR_US);
			if (unidadSuminAgrup == null){
				throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString(_REGISTER_NOT_FOUNT));
			}
			str_nombre=rq.getNombreAgrupacion();
			lon_cdgMinimo=new Long(rq.getCdgMinimo());
			lon_cdgMaximo=new Long(rq.getCdgMaximo());
			
			// The change flag must be computed here, before the setters below overwrite the stored
			// CDG values. Computed afterwards it would compare the new values with themselves and
			// always be false, so no history row would be written.
			boolean boo_changeCDG = false;
			//check if CDGs min & max have to change
			if((!unidadSuminAgrup.isNullCdgMinimo() && lon_cdgMinimo==null) || (!unidadSuminAgrup.isNullCdgMaximo() && lon_cdgMaximo==null)){ 
				//old value is not null but new value is null
				boo_changeCDG = true;
			} else if (unidadSuminAgrup.getCdgMinimo()!=lon_cdgMinimo.longValue() 
					|| unidadSuminAgrup.getCdgMaximo()!=lon_cdgMaximo.longValue()){
				//cdg minimo and maximo have changed
				boo_changeCDG = true;
			}
			
			if (lon_cdgMinimo != null){
				unidadSuminAgrup.setCdgMinimo(lon_cdgMinimo.longValue());
			} else {
				unidadSuminAgrup.setNullCdgMinimo();
			}
			if (lon_cdgMaximo != null){
				unidadSuminAgrup.setCdgMaximo(lon_cdgMaximo.longValue());
			} else {
				unidadSuminAgrup.setNullCdgMaximo();
			}
			
			if (unidadSuminAgrup == null){
				throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString(_REGISTER_NOT_FOUNT));
			}
			unidadSuminAgrup.setDescripcion(str_nombre);
			unidadSuminAgrup.setNUsuario(lon_idUsuario);
			unidadSuminAgrup.setCdgMinimo(lon_cdgMinimo.longValue());
			unidadSuminAgrup.setCdgMaximo(lon_cdgMaximo.longValue());
			unidadSuminAgrup.update(conn);

			if (boo_changeCDG){
					//get a list of possible registers for this idAgrup sorted by timestamp DESCENDING 
					//the first should be the latest
					vHistorico = CencmbUnidadSuminAgrupHis.search(
						conn,
						"N_UNIDAD_SUMIN_AGRUP = " + unidadSuminAgrup.getNUnidadSuminAgrup(),
						"FEC_HOR_ACT DESC");
					// The new history row carries over the CDG change date of the latest existing
					// row. Today's date is used only when the group has no history yet.
					java.sql.Date dat_changeState = f;//by default , change date is now
					if (vHistorico.size() > 0){
						//keep the CDG change date of the most recent register
						CencmbUnidadSuminAgrupHis cmb = (CencmbUnidadSuminAgrupHis)vHistorico.get(0);
						dat_changeState = cmb.getFecCambioCdg();
					}//bigger then 0
					// The history row records the group's state after this update, using the same
					// timestamp f for its update time and its state change time.
					CencmbUnidadSuminAgrupHis cmb = new CencmbUnidadSuminAgrupHis();
					cmb.newId(conn);
					cmb.setNUsuario(rq.getUser().getId());
					cmb.setFecHorActExtended(f);
					cmb.setFecCambioEstado(f);
					cmb.setFecCambioCdg(dat_changeState);
					cmb.setCodAgrupacion(unidadSuminAgrup.getCodAgrupacion());
					cmb.setNUnidadSuminAgrup(unidadSuminAgrup.getNUnidadSuminAgrup());
					cmb.setCodEstado(unidadSuminAgrup.getCodEstado());
					if (lon_cdgMinimo!=null){
						cmb.setCdgMinimo(lon_cdgMinimo.longValue());
					}else{
						cmb.setNullCdgMinimo();
					}
					if (lon_cdgMaximo!= null){
						cmb.setCdgMaximo(lon_cdgMaximo.longValue());
					}else{
						cmb.setNullCdgMaximo();
					}
					cmb.setCodUnidad(unidadSuminAgrup.getCodUnidadCdg());
					cmb.insert(conn);
			}//history of CDG changes
			//**getting the list of supply units**
			l_unidades = rq.getUsList(); 

			//**updating /deleting supply units **
			if (l_unidades.getUnidadSuministroCount() > 0) { 
				int count_us = l_unidades.getUnidadSuministroCount();           			
				for (int i=0; i<count_us; i++) { 
					IModifyAGRUSRequest.UsList.UnidadSuministro unidad = l_unidades.getUnidadSuministro(i);				
					lon_idUS=unidad.getIdUS();
					str_codigo=unidad.getCodigo();
					lon_deleteUs=unidad.getDeleteUs();

					//**to update dx_unidad_suministro_distrib**
					updateUSDistrib(conn,lon_idUS,str_codigo,lon_deleteUs,idAGR_US);

					//**to update dp_unidad_suministro (l_unidades)**
					updateUS(conn,lon_idUS,str_codigo,lon_deleteUs,idAGR_US);
				}	
			}
			
			//**getting the list of recipients**				
			l_destinatarios = rq.getDestinatariosList();
			
			/**updating /deleting recipients for the supply group**/				
			if (l_destinatarios.getDestinatarioCount() > 0) { 
				int count_destin = l_destinatarios.getDestinatarioCount();           			
				for (int i=0; i<count_destin; i++) { 
					IModifyAGRUSRequest.DestinatariosList.Destinatario destinatario = l_destinatarios.getDestinatario(i);
					
					lon_nSuminMail=destinatario.getNSuminMail();
					str_nombreDestin=destinatario.getNombreDestinatario();
					str_direccionDestin=destinatario.getDireccionDestinatario();
					lon_nominacion=destinatario.getNominacion();
					lon_programacion=destinatario.getProgramacion();
					lon_deleteDestin=destinatario.getDeleteDestin();		
					lon_nSuministrador=destinatario.getNSumin();

					// A recipient without a group id is given 0.
					if (destinatario.getNUnidadSuminAgrup()==null){
						lon_nUnidadSuminAgrup=0;
					}else{
						lon_nUnidadSuminAgrup=destinatario.getNUnidadSuminAgrup().longValue();
					}
					
					//the request gives the user who is making the change
					updateDestin (conn,object.getRequest(),lon_nSuminMail,str_nombreDestin,
								  str_direccionDestin,lon_nominacion,lon_programacion,
								  lon_deleteDestin,idAGR_US,lon_nSuministrador,lon_nUnidadSuminAgrup);
				}	
			}
			
		} catch (Exception e) {
			milog.error("modifyGroupingSupplyUnit = " + e.toString());/**log file*/
			if (e instanceof CenBusinessRuleException) throw (CenBusinessRuleException) e;
			if (e instanceof SQLException) throw (SQLException) e;
			if (e instanceof GcgcCorruptedRegisterException) throw (GcgcCorruptedRegisterException) e;
			if (e instanceof InvalidRequest) throw (InvalidRequest) e;
			final String KEY = "ErrorWhileOperatingDatabase";
			throw new CenBusinessRuleException(-100, KEY, String_helper.format(object.getBundleValue(KEY), e.getMessage()));
			
		}     
		
	}//modifyGroupingSupplyUnit


	/** 
	 * Update or unlink dp_unidad_suministro
	 * @param conn database connection
	 * @param unidadSumin id of supply unit
	 * @param str_codigo supply unit code
	 * @param lon_delete deleted flag
	 * @param lon_unidadSuminAgrup supply unit id of the agrupacion suministro
	 */ 
	public static void updateUS(Connection conn,long unidadSumin, 
								String str_codigo, long lon_delete, 
								long lon_unidadSuminAgrup){
		
		CencmbUnidadSumin cencmbUnidadSumin=null;
		String str_where="";
		Vector v_unidades=new Vector();

		try{
			Log.getInstance().trace("BEGIN updateUS");

			//**checking if US is already in the agrupacion de suministro**
			str_where="N_UNIDAD_SUMIN = "+unidadSumin
				+" AND "+"N_UNIDAD_SUMIN_AGRUP = "+lon_unidadSuminAgrup;
			// Only the first matching unit row is used when the search returns several.
			v_unidades = CencmbUnidadSumin.search(conn,str_where,"");

			// Only a unit linked to this group can be unlinked, and only with delete flag 1. Any
			// other flag value leaves a linked unit as it is.
			if(v_unidades.size() > 0){
				//**US was in the database so it's unlinked from the agrupacion s.
				//**when the delete flag is set
				if(lon_delete==1){
					//update in the database
					cencmbUnidadSumin = (CencmbUnidadSumin)v_unidades.get(0);
					cencmbUnidadSumin.setNullNUnidadSuminAgrup();
					cencmbUnidadSumin.update(conn);
				}
			}else{		
				//**US is not in the agrupacion de suministro**
				//**so it will be added**
				cencmbUnidadSumin = CencmbUnidadSumin.read(conn,unidadSumin);
				cencmbUnidadSumin.setNUnidadSuminAgrup(lon_unidadSuminAgrup);

				//update in the database
				cencmbUnidadSumin.update(conn);
			}
		}catch (Exception e){
			milog.error("updateUS = "+e.toString());/**log file*/
			throw new RuntimeException(e);
		}
		Log.getInstance().trace("END updateUS");
	}//updateUS

	/** 
	 * Update or unlink dx_unidad_suministro_distrib
	 * @param conn database connection
	 * @param unidadSumin id of supply unit
	 * @param str_codigo supply unit code
	 * @param lon_delete deleted flag
	 * @param lon_unidadSuminAgrup supply unit id of the agrupacion suministro
	 */ 
	public static void updateUSDistrib(Connection conn,long unidadSumin, 
								String str_codigo, long lon_delete, 
								long lon_unidadSuminAgrup){
		
		CencmbUnidadSuminDistrib usDistrib=null;
		String str_where="";
		Vector v_unidades=new Vector();
		Vector v_USDistrib=new Vector();

		try{
			Log.getInstance().trace("BEGIN updateUSDistrib");

			str_where="N_UNIDAD_SUMIN = "+unidadSumin
				+" AND "+"N_UNIDAD_SUMIN_AGRUP = "+lon_unidadSuminAgrup;
			// The delete flag is only consulted when the unit is already linked to this group. An
			// unlinked unit gets every one of its distribution rows pointed at this group,
			// whatever the flag says.
			v_unidades = CencmbUnidadSumin.search(conn,str_where,"");

			//distribution registers of this supply unit
			str_where="COD_UNIDAD_SUMINISTRO = " + unidadSumin;
			// Distribution rows are matched by COD_UNIDAD_SUMINISTRO equal to the supply unit id.
			v_USDistrib=CencmbUnidadSuminDistrib.search(conn,str_where,null);
			for (int i=0;i < v_USDistrib.size();i++){

				usDistrib = (CencmbUnidadSuminDistrib)v_USDistrib.get(i);

				if(v_unidades.size() > 0){
					//US was in the database so it's unlinked from the agrupacion s.
					//when the delete flag is set
					if(lon_delete==1){
						//update in the database
						usDistrib.setNullCodAgrupacionSumin();
						usDistrib.update(conn);
					}
				}else{
					//**US is not in the agrupacion de suministro**
					//**so it will be added**
					usDistrib.setCodAgrupacionSumin(lon_unidadSuminAgrup);

					//update in the database
					usDistrib.update(conn);
				}
			}//searching table elements
		}catch (Exception e){
			milog.error("updateUS = "+e.toString());/**log file*/
			throw new RuntimeException(e);
		}
		Log.getInstance().trace("END updateUSDistrib");
	}//updateUSDistrib

	/** 
	 * Update or delete recipients for the supply group
	 * @param conn database connection
	 * @param rq XML received
	 * @param lon_nSuminMail destination id
	 * @param str_nombre destination name
	 * @param str_direccion destination mail of the supply group
	 * @param lon_nominacion if has to be notified when a nomination is received
	 * @param lon_programacion if has to be notified when a programmng gets approved
	 * @param lon_delete delete flag
	 * @param lon_unidadSuminAgrup supply unit id of the agrupacion suministro
	 * @param lon_nSuministrador supplier id
	 */ 
	public static void updateDestin(Connection conn, Request rq, long lon_nSuminMail, 
								String str_nombre, String str_direccion, long lon_nominacion, 
								long lon_programacion, long lon_delete, long lon_unidadSuminAgrup, 
								long lon_nSuministrador, long lon_nUnidadSuminAgrupDest){
		
		CencmbSuminMail cencmbSuminMail=null;
		String str_where="";
		Vector v_destinatarios=new Vector();
		long lon_unidadSumin=0;

		//To get actual date
		long lon_milisegundos =new java.util.Date().getTime();
		java.sql.Date f=new java.sql.Date(lon_milisegundos);

		try{
			Log.getInstance().trace("BEGIN updateDestin");
			//**searching if the recipient exists in the database**			
			str_where="N_SUMIN_MAIL = "+lon_nSuminMail
				+" AND "+"N_UNIDAD_SUMIN_AGRUP = "+lon_unidadSuminAgrup;						
			// A recipient is matched by its id together with this group's id. An id that exists
			// only under another group falls through to the insert branch and gets a fresh id.
			v_destinatarios = CencmbSuminMail.search(conn,str_where,"");
			
			if (v_destinatarios.size() > 0){

				//**recipient was in the database so it's going to be 
				//**updated or deleted
				cencmbSuminMail = (CencmbSuminMail)v_destinatarios.get(0);
				
				// Delete flag 1 removes the recipient row; any other value updates it in place.
				if(lon_delete==1){
					cencmbSuminMail.delete(conn);					
				}else{
					cencmbSuminMail.setNombre(str_nombre); 
					cencmbSuminMail.setDirEmail(str_direccion);

					// Only the value 1 turns notification on; 0 or any other value turns it off.
					if(lon_nominacion==1){
						cencmbSuminMail.setNominar(true);
					}else{
						cencmbSuminMail.setNominar(false);
					}

					if (lon_programacion==1){
						cencmbSuminMail.setProgramar(true);				
					}else{
						cencmbSuminMail.setProgramar(false);				
					}

					cencmbSuminMail.setNUnidadSuminAgrup(lon_unidadSuminAgrup);

					// A supplier id of 0 or less leaves the stored supplier unchanged.
					if (lon_nSuministrador > 0 ){
						cencmbSuminMail.setNSumin(lon_nSuministrador);
					}
					cencmbSuminMail.update(conn);
				}
			}else{
				//**recipient is not in the database so it will be added**
				
				cencmbSuminMail = new CencmbSuminMail();

				// The id comes from newId, not from lon_nSuminMail, so a resubmitted new recipient
				// is inserted again.
				cencmbSuminMail.newId(conn);
				cencmbSuminMail.setNUsuario(rq.getUser().getId());
				// New recipient rows start with optimistic lock value 1.
				cencmbSuminMail.setOptimistLock(1);
				cencmbSuminMail.setFecHorActExtended(f);
				cencmbSuminMail.setNombre(str_nombre); 
			    cencmbSuminMail.setDirEmail(str_direccion);
				
				if(lon_nominacion==1){
					cencmbSuminMail.setNominar(true);
				}else{
					cencmbSuminMail.setNominar(false);
				}

				if (lon_programacion==1){
					cencmbSuminMail.setProgramar(true);				
				}else{
					cencmbSuminMail.setProgramar(false);				
				}

				cencmbSuminMail.setNUnidadSuminAgrup(lon_unidadSuminAgrup);

				// A supplier id of 0 or less leaves the supplier of the new row unset.
				if (lon_nSuministrador > 0 ){
					cencmbSuminMail.setNSumin(lon_nSuministrador);
				}

				cencmbSuminMail.insert(conn);
			}
		}catch (Exception e){
			milog.error("updateDestin = "+e.toString());/**log file*/
			throw new RuntimeException(e);
		}
		Log.getInstance().trace("END updateDestin");
	}//updateDestin

	/** 
	 * Constructs the result object to be returned.
	 * It returns an empty object with only the commit done when requested
	 * @param object Execute object to be used for to contruct the result
	 * @throws CenBusinessRuleException is thrown when a business rule is broken
	 */	
	protected Result getResult (ExecuteObject object) throws CenBusinessRuleException {
		// This returns the empty ResultDOMImpl stored by execute; the cast requires that business
		// object type.
		Result result = (ResultDOMImpl) object.getBusinessObject();
		return result;
	}//getResult

}
