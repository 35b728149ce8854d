package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergia;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergiaDatos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbGpEnergy
{
    /**
       This method converts the attributes values in the string representation of
       this object
       @return A string representing the object
     */
    @Override
    public String toString()
    {
	return ObjectAnalyzer.toString(this,false,true);
    } // toString

    /**
       Class constructor
     */
    public CenCmbGpEnergy(Connection _conn
			  ,ResourceBundle _errorBundle
			  ,String _language
			  ,String _country
			  ,long _user)
    {
	conn_ = _conn;
	errorBundle_ = _errorBundle;
	strLanguage_ = _language;
	strCountry_ = _country;
	user_ = _user;
    }

	/**
	  This method inserts the energy budget records (CENCMB_PPT_ENERGIA) and their
	  twelve monthly values (CENCMB_PPT_ENERGIA_DATOS) for the year of the ratio date
	@param _lon_id_presupuesto budget identifier
	@param _dat_fechaRatio ratio date
   * @throws SQLException 
   * @throws GcqsQuerySystemException 
   * @throws BusinessRuleException 
	  */
	public void updateRealEnergy(long _lon_id_presupuesto, Date _dat_fechaRatio) throws GcqsQuerySystemException, SQLException, BusinessRuleException {
		ResultSet rs = null;
		CencmbPptEnergia cencmbPptEnergia = null;
	    Calendar cal_nueva_fecha = Calendar.getInstance();
	    Calendar calendario = Calendar.getInstance();
	    int int_mes = ENERO;

		GcqsQuerySystem querySystem = null;
		// Query system parameters
	    // Values required by the query system
	    List  vArguments = new Vector();
	    // List that hold the arguments
	    List vArgQuery = new Vector();

	    List vResults = null;

		log.trace("BEGIN updateRealEnergy");
		try {

			calendario.setTime(_dat_fechaRatio);
			// The year is read before the calendar is moved, so it stays the ratio date's year.
			String Str_year = String.valueOf(calendario.get(Calendar.YEAR));

			// Add 1 year
			calendario.add(Calendar.YEAR, 1);

			// Enero del siguiente ano
			calendario.set(Calendar.MONTH,Calendar.JANUARY);
			// The day of month and time of the ratio date carry over, so a ratio date of 17 May
			// 2023 gives an end of 17 January 2024.
			java.util.Date dat_fecha_fin = calendario.getTime();

			// obtengo la fecha desde: Enero del año de fecha_ratio
			calendario.add(Calendar.YEAR, -1);
			// Going back one year from the end gives January of the ratio year, for example 17
			// January 2023.
			java.util.Date dat_fecha_inicio = calendario.getTime();

			String strRequiredYearON = CenCmbShared.getGlobalCteString(conn_,"CMB_ENERGY_FORESEE",errorBundle_);

			// These four values must stay in this order to match the parameters the query expects.
			vArgQuery.add(strRequiredYearON);
			vArgQuery.add(Str_year);
			vArgQuery.add(CenCmbDate.getDateString(dat_fecha_inicio));
			vArgQuery.add(CenCmbDate.getDateString(dat_fecha_fin));
			// The query system takes a list of argument lists, one inner list per query.
			vArguments.add(vArgQuery);


			// Query system instantiation
			
			querySystem = new GcqsQuerySystem("CENCMB_MET_GP_CALC_INC_ENERGY_DAT"
	                                                 ,(Vector)vArguments
	                                                 ,0
	                                                 ,null
	                                                 ,0
	                                                 ,strLanguage_
	                                                 ,strCountry_);
	
		    
		    querySystem.setConnection(conn_);
		    // Execution of the query system
		    querySystem.execute();
		    // Results obtaining
		    vResults = (List) querySystem.getResults();
		    // The open cursor is the second element of the first result vector and is read only
		    // after execute() has run on the connection.
		    rs = (ResultSet)((Vector) vResults.get(0)).get(1);
		
		    // Cursor loop
		    while(rs.next()) {
		    	// CENCMB_PPT_ENERGIA inserting
		    	cencmbPptEnergia = new CencmbPptEnergia();
		    	// The id is generated before the insert so the monthly rows can reference it
		    	// through getIdEnergia().
		    	cencmbPptEnergia.newId(conn_);
		    	cencmbPptEnergia.setCentral(rs.getLong("COD_CENTRAL"));
		    	cencmbPptEnergia.setCodTermEn(rs.getString("COD_TERM_EN"));
		    	cencmbPptEnergia.setGrupo(rs.getLong("COD_GRUPO"));
		    	cencmbPptEnergia.setIdCfgUnidPresup(rs.getLong("ID_CFG_UNID_PRESUP"));
		    	cencmbPptEnergia.setIdPresupuesto(_lon_id_presupuesto);
		    	cencmbPptEnergia.setIdUnidad(rs.getLong("COD_UNIDAD"));
		    	cencmbPptEnergia.setNUsuario(user_);
		    	cencmbPptEnergia.setFecHorAct(new Date(new java.util.Date().getTime()));
		    	cencmbPptEnergia.setOptimistLock(COD_CAMPO);
		    	// Each cursor row gives one header row plus twelve monthly rows, read from the
		    	// columns VALOR_1 to VALOR_12.
		    	cencmbPptEnergia.insert(conn_);
				
		    	
				cal_nueva_fecha.set(Calendar.YEAR,calendario.get(Calendar.YEAR));

				// the monthly values with 1st day of the month
				cal_nueva_fecha.set(Calendar.DATE, 1);
				
				// insert del registro mensual: CENCMB_PPT_ENERGIA_DATOS

				// En principio, el calculo de los 12 meses
					for (int_mes = ENERO; int_mes <= DICIEMBRE; int_mes++) {
						// CENCMB_PPT_ENERGIA_DATOS inserting
						insertEnergiaDatos(cencmbPptEnergia.getIdEnergia(),rs.getDouble("VALOR_"+int_mes),int_mes,_dat_fechaRatio);
					}
			}
		} catch (Exception e) {
			log.error("Error: " + e.getMessage());
			// Any failure is logged and rethrown with the errReadingRegister message and code
			// NO_ROWS_MODIFIED. Rows already inserted are not rolled back here.
			throw new BusinessRuleException(CenCmbError.getString(errorBundle_,"errReadingRegister"),NO_ROWS_MODIFIED);
		} finally	{
			// GcqsQuerySystem closing
			try {
				if (querySystem != null) {
					// A failure while closing is only logged, so it does not replace an exception
					// already being thrown.
					querySystem.closeStatements();
					querySystem = null;
				}
			} catch(SQLException sqle) {
				log.error("Error: " + sqle.getMessage());
				querySystem = null;
			}
		}
		log.trace("END updateRealEnergy");
	}

	/**
	 * Inserts one monthly value dated the first day of month _int_mes (1 to 12) in the ratio
	 * date's year.
	 */
	private void insertEnergiaDatos(long _lon_EnergiaId, double _dou_valor, int _int_mes, Date _dat_fechaRatio) throws SQLException, BusinessRuleException{
		Calendar cal_nueva_fecha = Calendar.getInstance();
    	CencmbPptEnergiaDatos cencmbPptEnergiaDatos = null;

		cal_nueva_fecha.setTime(_dat_fechaRatio);

		// the monthly values with 1st day of the month
		cal_nueva_fecha.set(Calendar.DATE, 1);

		// insert del registro mensual: CENCMB_PPT_ENERGIA_DATOS
		try{
	    	cencmbPptEnergiaDatos = new CencmbPptEnergiaDatos();
	    	cencmbPptEnergiaDatos.newId(conn_);
	    	cencmbPptEnergiaDatos.setIdEnergia(_lon_EnergiaId);
	    	// Calendar months are zero based, so month 3 becomes MARCH. With the day already set
	    	// to 1, a ratio date on the 31st cannot roll into the next month.
	    	cal_nueva_fecha.set(Calendar.MONTH, _int_mes-1);
	    	cencmbPptEnergiaDatos.setFecha(new Date(cal_nueva_fecha.getTime().getTime()));
	    	cencmbPptEnergiaDatos.setValor(_dou_valor);
	    	cencmbPptEnergiaDatos.setCodTipoEnergia(CenCmbShared.getGlobalCteString(conn_,"CMB_BUDGET_TYPE_ENERGY_ELECTRIC",errorBundle_));
	    	cencmbPptEnergiaDatos.setNUsuario(user_);
	    	cencmbPptEnergiaDatos.setFecHorAct(new Date(new java.util.Date().getTime()));
	    	cencmbPptEnergiaDatos.setOptimistLock(COD_CAMPO);
	    	cencmbPptEnergiaDatos.insert(conn_);
		} catch (SQLException sqlE){
			log.error("Error: " + sqlE.getMessage());
			throw sqlE;
		} catch (BusinessRuleException be) {
			log.error("Error: " + be.getMessage());
			throw be;
		}
	}

    // Connection to the database
    private Connection conn_ = null;
    private ResourceBundle errorBundle_ = null;
    private long user_ = -1;
    private String strLanguage_ = null;
    private String strCountry_ = null;
	// Error code of the business rule exception
	private static final int NO_ROWS_MODIFIED = 1;
    private static final int COD_CAMPO = 1;
    private static final int ENERO = 1;
    private static final int DICIEMBRE = 12;
	// Logger
	private Log log = Log.getInstance();
}
