package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This helper class calculates and inserts the left contract rights from one
 * consumption ratio period.
 */
public class CenCmbGenerateCarryForwardRights {
    
    /**
     * One Log instance is shared by all methods of this helper.
     */
    private Log log = Log.getInstance();
    
    //-----------------------------------------------------------------------
    /**
	* Return the object's data
	* @return Object's data.
	*/
    public String toString() {
        // ObjectAnalyzer builds the text from this object's fields.
        return ObjectAnalyzer.toString(this, false, true);
    } /* toString() */

    
    /**
	 * This is CenCmbRight.
	 */
    private class CenCmbRight {
        // FIELDS
        private java.sql.Date _periodoOrigen = null;
        /**
         * One instance holds one row of the rights query. The fields keep their defaults until set
         * from the ResultSet.
         */
        private double _cantidadOrigen = 0;
        private String _codTipoPenaliz = null;
        private long _codFormula = 0;
        private double _valor = 0;
        private long _codUnidad = 0;
        private long _nMoneda = 0;
        /**
         * These two stay null when their column is SQL NULL. The primitive fields hold 0 for a
         * missing value.
         */
        private Long _nContcantLimites = null;
        private Long _nClausulaTopUs = null;
        private long _nUnidadSumin = 0;
        private long _nContratosComb = 0;
        
        
        /**
         * Sets the _periodoOrigen value.
         * @param periodoOrigen The _periodoOrigen value.
         */
        public void setPeriodoOrigen(java.sql.Date periodoOrigen) 
        {
            _periodoOrigen = periodoOrigen;
        } /* setPeriodoOrigen */
        
        /**
         * Sets the _cantidadOrigen value.
         * @param cantidadOrigen The _cantidadOrigen value.
         */
        public void setCantidadOrigen(double cantidadOrigen) 
        {
            _cantidadOrigen = cantidadOrigen;
        } /* setCantidadOrigen */
        
        /**
         * Sets the _codTipoPenaliz value.
         * @param codTipoPenaliz The _codTipoPenaliz value.
         */
        public void setTipoPrecio(String codTipoPenaliz) 
        {
            _codTipoPenaliz = codTipoPenaliz;
        } /* setTipoPrecio */
        
        /**
         * Sets the _codFormula value.
         * @param codFormula The _codFormula value.
         */
        public void setFormula(long codFormula) 
        {
            _codFormula = codFormula;
        } /* setFormula */
        
        /**
         * Sets the _valor value.
         * @param valor The _valor value.
         */
        public void setPrecio(double valor) 
        {
            _valor = valor;
        } /* setPrecio */
        
        /**
         * Sets the codUnidad value.
         * @param codUnidad The _codUnidad value.
         */
        public void setUnidad(long codUnidad) 
        {
            _codUnidad = codUnidad;
        } /* setUnidad */
        
        /**
         * Sets the _nMoneda value.
         * @param nMoneda The _nMoneda value.
         */
        public void setMoneda(long nMoneda) 
        {
            _nMoneda = nMoneda;
        } /* setMoneda */
        
        /**
         * Sets the _nContcantLimites value.
         * @param nContcantLimites The _nContcantLimites value.
         */
        public void setNContcantLimites(Long nContcantLimites) 
        {
            _nContcantLimites = nContcantLimites;
        } /* setNContcantLimites */
        
        /**
         * Sets the nClausulaTopUs value.
         * @param nClausulaTopUs The _nClausulaTopUs value.
         */
        public void setNClausulaTopUs(Long nClausulaTopUs) 
        {
            _nClausulaTopUs = nClausulaTopUs;
        } /* setNClausulaTopUs */
        
        /**
         * Sets the nUnidadSumin value.
         * @param nUnidadSumin The _nUnidadSumin value.
         */
        public void setNUnidadSumin(long nUnidadSumin) 
        {
            _nUnidadSumin = nUnidadSumin;
        } /* setNUnidadSumin */

        /**
         * Sets the _nContratosComb value.
         * @param nContratosComb The _nContratosComb value.
         */
        public void setNContratosComb(long nContratosComb) 
        {
            _nContratosComb = nContratosComb;
        } /* setNContratosComb */

        
        /**
         * Returns the _periodoOrigen value.
         * @return Date
         */
        public java.sql.Date getPeriodoOrigen() 
        {
            return _periodoOrigen;
        } /* getPeriodoOrigen */
        
        /**
         * Returns the _cantidadOrigen value.
         * @return double.
         */
        public double getCantidadOrigen() 
        {
            return _cantidadOrigen;
        } /* getCantidadOrigen */
        
        /**
         * Returns the _codTipoPenaliz value.
         * @return String.
         */
        public String getTipoPrecio() 
        {
            return _codTipoPenaliz;
        } /* getTipoPrecio */
        
        /**
         * Returns the _codFormula value.
         * @return long.
         */
        public long getFormula() 
        {
            return _codFormula;
        } /* getFormula */
        
        /**
         * Returns the _valor value.
         * @return double.
         */
        public double getPrecio() 
        {
            return _valor;
        } /* getPrecio */
        
        /**
         * Returns the _codUnidad value.
         * @return long.
         */
        public long getUnidad() 
        {
            return _codUnidad;
        } /* getUnidad */
        
        /**
         * Returns the _nMoneda value.
         * @return long.
         */
        public long getMoneda() 
        {
            return _nMoneda;
        } /* getMoneda */
        
        /**
         * Returns the _nContcantLimites value.
         * @return Long.
         */
        public Long getNContcantLimites() 
        {
            return _nContcantLimites;
        } /* getNContcantLimites */
        
        /**
         * Returns the _nClausulaTopUs value.
         * @return Long.
         */
        public Long getNClausulaTopUs() 
        {
            return _nClausulaTopUs;
        } /* getNClausulaTopUs */
        
        /**
         * Returns the _nUnidadSumin value.
         * @return long.
         */
        public long getNUnidadSumin() 
        {
            return _nUnidadSumin;
        } /* getNUnidadSumin */
        
        /**
         * Returns the _nContratosComb value.
         * @return long.
         */
        public long getNContratosComb() 
        {
            return _nContratosComb;
        } /* getNContratosComb */
    }
        
    
    /**
	 * This function get the top clauses and initiates the
	 * Carry forward right calculation.
	 * @param st			header data
	 * @param nRatiosConsumo		ratio key
	 * @param fecRatio		ratio date
	 * @param errorBundle	PropertyResourceBundle: error messages
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception Exception
	 */
    public void generateCarryForwardRights(
    	CenRqHeaderData st, 
    	long nRatiosConsumo, 
    	java.sql.Date fecRatio, 
    	ResourceBundle errorBundle) 
    throws    	
    	BusinessRuleException, 
    	SQLException, 
    	Exception
    {
        log.trace("BEGIN generateCarryForwardRights");        
        
        // Element 0 holds the contract clause ids and element 1 the supply unit ids, both as Long.
        Vector[] vContractsAndSupplyUnits = null;
        Vector vRightsByContract = null;
        Vector vRightsBySupplyUnit = null;
        
        // Read the carry forward clauses
        vContractsAndSupplyUnits = this.getContractAndSupplyUnitClauses(
            st, nRatiosConsumo, errorBundle);
        
        // Read the carry forward rights of the contract and supply unit clauses
        vRightsByContract = this.getRightsByContract(
        	st, fecRatio, vContractsAndSupplyUnits[0], errorBundle);
        // Supply unit rights are read after contract rights, using the ids found in element 1.
        vRightsBySupplyUnit = this.getRightsBySupplyUnit(
        	st, fecRatio, vContractsAndSupplyUnits[1], errorBundle);
                
        // Create the carry forward rights
        Vector vRights = vRightsByContract;
        // The contract vector is reused as the combined list, so addAll changes vRightsByContract
        // itself. Contract rights come first and supply unit rights follow, and the rights are
        // inserted in that order.
        vRights.addAll(vRightsBySupplyUnit);
        // All rights are priced and inserted under the one ratio id and ratio date given to this
        // method.
        this.generateCarryForwardRight(
        	st, nRatiosConsumo, vRights, fecRatio, errorBundle);
        
        log.trace("END generateCarryForwardRights");
        
    } /* generateCarryForwardRights */
    
    
    /**
	* This functions obtain the clauses top of extract, that
	* contains contract and supply unit clauses
	* @param st			header data
	* @param nRatiosConsumo		ratio key
	* @param errorBundle	PropertyResourceBundle: error messages
	* @exception BusinessRuleException
	* @exception SQLException
	*/
    private Vector[] getContractAndSupplyUnitClauses(
		CenRqHeaderData st,
		long nRatiosConsumo,
		ResourceBundle errorBundle)
    throws BusinessRuleException, SQLException
	{
		Connection conn = st.getConn();
	    User user = st.getUser();
	    Language language = st.getLanguage();
	    Country country = st.getCountry();
	    
	    // Search methods variables
	    GcqsQuerySystem querySystem = null;
	    // This is a list of argument lists, one entry per query in the query set.
	    Vector vArguments = new Vector();
		Vector vArgQuery = new Vector();
		ResultSet rs = null;
				
		Vector vContratosComb = new Vector();
		Vector vUnidadSumin = new Vector();
		    
		log.trace("BEGIN getContractAndSupplyUnitClauses");
		
        /* Obtain contract and supply unit clauses  */
		vArgQuery.add( Long.toString(nRatiosConsumo) );
		// The literal code and the six period constants are fixed arguments of the clause query.
		vArgQuery.add("TOP");		
		vArgQuery.add(CenCmbShared.getGlobalCteString(
			conn,"CMB_PERIOD_ANUAL", errorBundle));
		vArgQuery.add(CenCmbShared.getGlobalCteString(
			conn,"CMB_PERIOD_BIANUAL", errorBundle));
		vArgQuery.add(CenCmbShared.getGlobalCteString(
			conn,"CMB_PERIOD_TRIANUAL", errorBundle));
		vArgQuery.add(CenCmbShared.getGlobalCteString(
			conn,"CMB_PERIOD_CUATRIANUAL", errorBundle));
		vArgQuery.add(CenCmbShared.getGlobalCteString(
			conn,"CMB_PERIOD_QUINQUENA", errorBundle));
		vArgQuery.add(CenCmbShared.getGlobalCteString(
			conn,"CMB_PERIOD_SEPTENAL", errorBundle));
		// The same arguments are used by both queries
		vArguments.add(vArgQuery);
		// The same argument Vector is added twice because the query set runs two queries and takes
		// one argument list per query. Both entries point to one object, so changing one list
		// changes both.
		vArguments.add(vArgQuery);
		
		try 
        {
            querySystem = new GcqsQuerySystem(
				"CENCMB_GET_RATIO_CLAUSES_CARRY_FORWARD", vArguments, 
				user.getId(), user.getName(), 0, 
				language.getLanguageCode(), country.getCountryCode());
			querySystem.setConnection(conn);
            querySystem.execute();
					
			
			// Read contract clause ID
			rs = querySystem.getResultSet(
				"CENCMB_GET_RATIO_CONTRACTS_CARRY_FORWARD_QUERY");
			while (rs.next())
			{
				// getLong turns a NULL id into 0, which would then be queried as clause 0.
				vContratosComb.add( new Long(rs.getLong("N_CONTRATOS_COMB")) );
			}
			
			// Read supply unit
			rs = querySystem.getResultSet(
				"CENCMB_GET_RATIO_US_CARRY_FORWARD_QUERY");
			while (rs.next())
			{
				vUnidadSumin.add( new Long(rs.getLong("N_UNIDAD_SUMIN")) );
			}
						        		    
        } /* try */
        catch (Exception e)
        {
            // The stack trace goes to standard error and the message goes to the log.
            e.printStackTrace();
            log.error("Error: " + e.getMessage());
            // Every failure, SQLException included, becomes a BusinessRuleException with code 1.
            // The original message is kept only in the log.
            throw new BusinessRuleException(
            	CenCmbError.getString(errorBundle, "errReadingRegister"), 1L);
        } /* catch */
		finally 
		{
			if (rs != null)
			{
				// Only the result set currently held in rs is closed here.
				rs.close();
			}

			if (querySystem != null) 
			{
				// Close only the statements; the connection stays open
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		
		// Group results
		Vector vResult[] = new Vector[2];
		vResult[0] = vContratosComb;
		vResult[1] = vUnidadSumin;
	    /* Finish the process logging */
        log.trace("END getContractAndSupplyUnitClauses");
	    return vResult;
	    
    } /* getContractAndSupplyUnitClauses */ 
    
    
    /**
	 * This function calculates the left rights 
	 * for the contract top clause.
	 * @param st			header data
	 * @param fecRatio		ratio date
	 * @param vContratosComb	contract clauses
	 * @param errorBundle	PropertyResourceBundle: error messages
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
    private Vector getRightsByContract (
	   	CenRqHeaderData st, 
    	java.sql.Date fecRatio, 
    	Vector vContratosComb, 
    	ResourceBundle errorBundle)
    throws    	
    	BusinessRuleException, SQLException
	{
	    Connection conn = st.getConn();
	    User user = st.getUser();
	    Language language = st.getLanguage();
	    Country country = st.getCountry();
	    
	    // Search methods variables
	    GcqsQuerySystem querySystem = null;
	    Vector vArguments = null;
		Vector vArgQuery = null;
		ResultSet rs = null;
		// Rights from all clauses are collected into this one vector in clause order.
		Vector vCarryForwardRights = new Vector();
		Long nContratosComb;		
				
	    log.trace("BEGIN getRightsByContract");
	    
		// Read carry forward rights by each contract top clause
		for (int i = 0; i < vContratosComb.size(); i++)
		{
		    vArgQuery = new Vector();
			vArguments = new Vector();
		
			// The vector must hold Long values, as getContractAndSupplyUnitClauses builds it. Any
			// other element type throws ClassCastException.
			nContratosComb = (Long)vContratosComb.get(i);
			vArgQuery.add(nContratosComb.toString());
			vArgQuery.add("COM");
			// The two literal codes are fixed arguments of the rights query and are the same for
			// both clause kinds.
			vArgQuery.add("CON");
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_ANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_BIANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_TRIANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_CUATRIANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_QUINQUENA", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_SEPTENAL", errorBundle));
			// The ratio date is passed as text in the format CenCmbDate.getDateString produces.
			vArgQuery.add(CenCmbDate.getDateString(fecRatio));
			// In this position the supply unit slot is "0", while the contract id is in the first
			// slot. This mirrors getRightsBySupplyUnit, which swaps the two.
			vArgQuery.add("0");
			vArgQuery.add("TOP");
			vArguments.add(vArgQuery);
			
			try 
	        {
	            // A new query is built and closed for each clause. If one clause fails, the whole
	            // method throws and the rights collected so far are not returned.
	            querySystem = new GcqsQuerySystem(
					"CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD", vArguments, 
					user.getId(), user.getName(), 0, 
					language.getLanguageCode(), country.getCountryCode());
				querySystem.setConnection(conn);
	            querySystem.execute();
					
				CenCmbRight carryForward = null;
				rs = querySystem.getResultSet(
					"CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD_QUERY");
				while (rs.next())
				{
					// Read the data and add to vector the right object
					carryForward = getCenCmbRight( rs );
					vCarryForwardRights.add(carryForward);
				}
	        		    
	        } /* try */
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            log.error("Error: " + e.getMessage());
	            throw new BusinessRuleException(
	            	CenCmbError.getString(errorBundle, "errReadingRegister"), 1L);
	        } /* catch */
			finally 
			{
				if (rs != null)
				{
					rs.close();
				}

				if (querySystem != null) 
				{
					// Close only the statements; the connection stays open
					querySystem.closeStatements();
					querySystem = null;
				}
			}
			
			vArgQuery = null;
			vArguments = null;
		} /* for - Reads carry forward rights each top contract */
		
        /* Finish the process logging */
        log.trace("END getRightsByContract");
	    return vCarryForwardRights;
	} /* getRightsByContract */
	
	
	/**
	 * This function calculates the left rights 
	 * for the supply unit top clause.
	 * @param st			header data
	 * @param fecRatio		ratio date
	 * @param vUnidadSumin	supply unit clause
	 * @param errorBundle	PropertyResourceBundle: error messages
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
    private Vector getRightsBySupplyUnit (
	   	CenRqHeaderData st, 
    	java.sql.Date fecRatio, 
    	Vector vUnidadSumin, 
    	ResourceBundle errorBundle)
    throws    	
    	BusinessRuleException, SQLException
	{
	    Connection conn = st.getConn();
	    User user = st.getUser();
	    Language language = st.getLanguage();
	    Country country = st.getCountry();
	    
	    // Search methods variables
	    GcqsQuerySystem querySystem = null;
	    Vector vArguments = null;
		Vector vArgQuery = null;
		ResultSet rs = null;
		// Rights from all supply units are collected into this one vector in unit order.
		Vector vCarryForwardRights = new Vector();
		Long nUnidadSumin;		
				
	    log.trace("BEGIN getRightsBySupplyUnit");
	    
		// Read carry forward rights by each supply unit top clause
		for (int i = 0; i < vUnidadSumin.size(); i++)
		{
		    vArgQuery = new Vector();
			vArguments = new Vector();
		
			nUnidadSumin = (Long)vUnidadSumin.get(i);
			// The arguments are positional, and their order must match the query's placeholders.
			// Here the contract slot is "0" and the supply unit id sits in slot 11, where the
			// contract variant has "0".
			vArgQuery.add("0");
			vArgQuery.add("COM");
			vArgQuery.add("CON");
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_ANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_BIANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_TRIANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_CUATRIANUAL", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_QUINQUENA", errorBundle));
			vArgQuery.add(CenCmbShared.getGlobalCteString(
				conn,"CMB_PERIOD_SEPTENAL", errorBundle));
			// The supply unit query takes the same ratio date text as the contract query.
			vArgQuery.add(CenCmbDate.getDateString(fecRatio));
			vArgQuery.add(nUnidadSumin.toString());
			vArgQuery.add("TOP");
			vArguments.add(vArgQuery);
			
			try 
	        {
	            querySystem = new GcqsQuerySystem(
					"CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD", vArguments, 
					user.getId(), user.getName(), 0, 
					language.getLanguageCode(), country.getCountryCode());
				querySystem.setConnection(conn);
	            querySystem.execute();
					
				CenCmbRight carryForward = null;
				rs = querySystem.getResultSet(
					"CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD_QUERY");
				while (rs.next())
				{
					// Read the data and add to vector the right object
					carryForward = getCenCmbRight( rs );
					vCarryForwardRights.add(carryForward);
				}
	        		    
	        } /* try */
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            log.error("Error: " + e.getMessage());
	            throw new BusinessRuleException(
	            	CenCmbError.getString(errorBundle, "errReadingRegister"), 1L);
	        } /* catch */
			finally 
			{
				if (rs != null)
				{
					rs.close();
				}

				if (querySystem != null) 
				{
					// Close only the statements; the connection stays open
					querySystem.closeStatements();
					querySystem = null;
				}
			}
			
			vArgQuery = null;
			vArguments = null;
		} /* for - Reads carry forward rights each top unidad sumin */
		
        /* Finish the process logging, and return the rights vector */
        log.trace("END getRightsBySupplyUnit");
	    return vCarryForwardRights;
	} /* getRightsBySupplyUnit */
	
	
	/**
	 * This function generates the carry forward rights read.
	 * @param st				header data
	 * @param nRatiosConsumo	ratio key
	 * @param vCarryForwardRights Vector of object CenCmbRight
	 * @param fecRatio			ratio date
	 * @param errorBundle		PropertyResourceBundle: error messages
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
    private void generateCarryForwardRight(
	   	CenRqHeaderData st, 
    	long nRatiosConsumo, 
    	Vector vCarryForwardRights, 
    	java.sql.Date fecRatio,
    	ResourceBundle errorBundle)
    throws BusinessRuleException, SQLException, Exception
    {
        CenCmbRight right;
		double dPrecio = 0;
		CencmbTopDerechos topDerechos = null;
		
		log.trace("BEGIN generateCarryForwardRight");
		Connection conn = st.getConn();
        // The three constants are read once, before the loop, and shared by every right inserted.
        String sCodTipo = CenCmbShared.getGlobalCteString(
			conn, "CMB_top_type_execlause_CF", errorBundle);
		String sCodEstado = CenCmbShared.getGlobalCteString(
			conn, "CMB_top_state_dis", errorBundle);
		String sTipoPrecioFijo = CenCmbShared.getGlobalCteString(
			conn, "CMB_fuel_contracts_delivery_tpz_fi", errorBundle);
        
        for (int i = 0; i < vCarryForwardRights.size(); i++)
		{
            right = (CenCmbRight)vCarryForwardRights.get(i);
            
            topDerechos = new CencmbTopDerechos();
            // The new id is taken from the connection before the fields are set, so the row has
            // its key when insert runs.
            topDerechos.newId(conn);
            topDerechos.setNUsuario(st.getUser().getId());
            // The update stamp is the current time of the Java process, stored as a java.sql.Date.
            topDerechos.setFecHorActExtended( 
                new java.sql.Date(new java.util.Date().getTime()));
            topDerechos.setCodTipo(sCodTipo);
            topDerechos.setCodEstado(sCodEstado);
            topDerechos.setNContratosComb( right.getNContratosComb() );
			topDerechos.setNUnidadSumin( right.getNUnidadSumin() );
			topDerechos.setCodUnidad( right.getUnidad() );
			topDerechos.setCodMoneda( right.getMoneda() );
			// The origin period and quantity are copied unchanged from the rights query row.
			topDerechos.setPeriodoOrigen( right.getPeriodoOrigen() );	
			topDerechos.setCantidadOrigen( right.getCantidadOrigen() );
			// Every inserted right carries the ratio id, and deleteRight later searches by that
			// id.
			topDerechos.setNRatiosConsumo( nRatiosConsumo );
			
			// Nullable fields
			Long nContcantLimites = right.getNContcantLimites();
			// The nullable keys are set only when present, so a NULL column leaves the record's
			// own default untouched.
			if (nContcantLimites != null)
			{
				topDerechos.setNContcantLimites(nContcantLimites);
			}
			Long nClausulaTopUs = right.getNClausulaTopUs();
			if (nClausulaTopUs != null)
			{
				topDerechos.setNClausulaTopUs(nClausulaTopUs);
			}
			
			// Obtain calculation price
			if (sTipoPrecioFijo.equals( right.getTipoPrecio() ))
			{
				dPrecio = right.getPrecio();
			}
			else
			{
				// The formula is evaluated again for every right, from the right's origin period
				// to CenCmbDate.lastDay(fecRatio). The origin period must not be null, because
				// calculatePriceFormula calls toString on it.
				dPrecio = this.calculatePriceFormula(st, 
					right.getFormula(), 
					right.getNUnidadSumin(),
					right.getPeriodoOrigen(), 
					CenCmbDate.lastDay(fecRatio), 
					errorBundle);
			}
			
			// The stored value is either the fixed price from the row or the evaluated formula
			// result.
			topDerechos.setValorOrigen( dPrecio );
		
			// Each right is inserted as soon as it is built, on the caller's connection. A failure
			// later in the loop leaves the earlier inserts on that connection as they are.
			topDerechos.insert(conn);
		} /* Generate carry forward rights read before */
		
		log.trace("END generateCarryForwardRight");
		
    } /* generateCarryForwardRight */
    
    
					
	/**
	 * This functions evaluates a formula for a given supply unit.
	 */
	private double calculatePriceFormula(
		CenRqHeaderData st,
		long codFormula,
	    long nUnidadSumin,
		java.sql.Date fecDesde,
		java.sql.Date fecHasta,
		ResourceBundle errorBundle) 
	throws BusinessRuleException, Exception 
	{
		log.trace("BEGIN calculatePriceFormula");

        // The keys are the argument names the formula evaluation receives.
        Hashtable hs_arg = new Hashtable();
		hs_arg.put("n_unidad_sumin", Long.toString(nUnidadSumin));
		// java.sql.Date.toString gives yyyy-mm-dd. A null date throws NullPointerException here,
		// before the formula is evaluated. The *_fac keys get the same two dates as fec_ini and
		// fec_fin.
		hs_arg.put("fec_ini", fecDesde.toString());
		hs_arg.put("fec_fin", fecHasta.toString());
		hs_arg.put("fec_ini_fac", fecDesde.toString());
		hs_arg.put("fec_fin_fac", fecHasta.toString());
		
		CenCmbFormulationEvaluation formulation = new CenCmbFormulationEvaluation();
		// The evaluation runs on the caller's connection with the arguments in hs_arg.
		Vector vResult = formulation.evalue(codFormula, hs_arg, st.getConn(), errorBundle);

		log.trace("END calculatePriceFormula");
		
		// Returns first element of the vector
		return ((Double)vResult.get(0)).doubleValue();

	} /* calculatePriceFormula */
    
       
	/**
	 * Returns a CenCmbRight object
	 * filled with the ResultSet values.
	 * @param rs ResultSet
	 * @exception SQLException
	 */
    private CenCmbRight getCenCmbRight (ResultSet rs) throws SQLException
    {
        long      nContcantLimites = 0;
		long      nClausulaTopUs = 0;
		
        CenCmbRight carryForward;	
        
		log.trace("BEGIN getCenCmbRight");
            	
    	// Read the data into the right object
    	carryForward = new CenCmbRight();
    	// rs.getDate returns null for a NULL origin period, which later stops the formula path.
    	carryForward.setPeriodoOrigen( rs.getDate("PERIODO_ORIGEN") );
    	carryForward.setCantidadOrigen( rs.getDouble("CANTIDAD_ORIGEN") );
    	carryForward.setTipoPrecio( rs.getString("COD_TIPO_PENALIZ") );
    	carryForward.setFormula( rs.getLong("COD_FORMULA") );
    	carryForward.setPrecio( rs.getDouble("VALOR") );
    	// The non-nullable columns read above use getLong or getDouble, which turn SQL NULL into
    	// 0. The string and date getters return null instead.
    	carryForward.setUnidad( rs.getLong("COD_UNIDAD") );
    	carryForward.setMoneda( rs.getLong("N_MONEDA") );
    	carryForward.setNContratosComb( rs.getLong("N_CONTRATOS_COMB") );
    	carryForward.setNUnidadSumin( rs.getLong("N_UNIDAD_SUMIN") );
        
    	/* Nullable fields */
    	nContcantLimites = rs.getLong("N_CONTCANT_LIMITES");
    	if (rs.wasNull())
    	{
    		carryForward.setNContcantLimites(null);
    	}
    	else
    	{
    		// A non-NULL column keeps its value even when it is 0.
    		carryForward.setNContcantLimites(new Long(nContcantLimites));
    	}
    	nClausulaTopUs = rs.getLong("N_CLAUSULA_TOP_US");
    	if (rs.wasNull())
    	{
    		carryForward.setNClausulaTopUs(null);
    	}
    	else
    	{
    		// A new Long wraps the stored value, which may itself be 0.
    		carryForward.setNClausulaTopUs(new Long(nClausulaTopUs));
    	}
    		    	
    	// Finish the process logging
        log.trace("END getCenCmbRight");
        
        return carryForward;
    } /* getCenCmbRight */
    
    
    /**
	 * This functions review if any consumption ratio right has 
	 * been consumed.
	 * @param st					header data
	 * @param nRatiosConsumo		ratio ID
	 * @param errorBundle			PropertyResourceBundle: error messages
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
    private boolean ratioRightsHasBeenUsed( 
		CenRqHeaderData st, long nRatiosConsumo, ResourceBundle errorBundle) 
    throws BusinessRuleException, SQLException
    {
    	Connection conn = st.getConn();
	    User user = st.getUser();
	    Language language = st.getLanguage();
	    Country country = st.getCountry();
	    
	    // Search methods variables
	    GcqsQuerySystem querySystem = null;
	    Vector vArguments = null;
		Vector vArgQuery = null;
		ResultSet rs = null;
		// The count stays 0 unless the query returns a row.
		long      numRights = 0;
				
	    log.trace("BEGIN ratioRightsHasBeenUsed");
	    
	    vArgQuery = new Vector();
		vArguments = new Vector();
	
		// The ratio id is the only argument of the used-rights query.
		vArgQuery.add(Long.toString(nRatiosConsumo));
		vArguments.add(vArgQuery);
		
		try 
        {
            querySystem = new GcqsQuerySystem(
				"CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD", vArguments, 
				user.getId(), user.getName(), 0, 
				language.getLanguageCode(), country.getCountryCode());
			querySystem.setConnection(conn);
            querySystem.execute();
				
			rs = querySystem.getResultSet(
				"CENCMB_GET_RATIO_USED_RIGHTS_CARRY_FORWARD_QUERY");
			// Only the first row is read. If there is no row, the count stays 0 and the method
			// returns false.
			if ( rs.next() )
			{
				// Read the number of used rights
				numRights = rs.getLong("NUM_USED_RIGHTS");
			}
        		    
        } /* try */
        catch (Exception e)
        {
            e.printStackTrace();
            log.error("Error: " + e.getMessage());
            throw new BusinessRuleException(
            	CenCmbError.getString(errorBundle, "errReadingRegister"), 1L);
        } /* catch */
		finally 
		{
			if (rs != null)
			{
				rs.close();
			}

			if (querySystem != null) 
			{
				// Close only the statements; the connection stays open
				querySystem.closeStatements();
				querySystem = null;
			}
		}
								
        // Finish the process logging
        log.trace("END ratioRightsHasBeenUsed");

        // Any positive count of used rights counts as used. Zero or a missing row means unused.
        if (numRights > 0)
		{	
			return true;
		} /* There's rights used */
        
        return false;
    } /* ratioRightsHasBeenUsed */

    
    /**
	 * This functions delete the left rights created by one ratio
	 * updated previously.
	 * @param st					header data
	 * @param nRatiosConsumo		ratio ID
	 * @param errorBundle			PropertyResourceBundle: error messages
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
    public void deleteRight( 
		CenRqHeaderData st, long nRatiosConsumo, ResourceBundle errorBundle) 
    throws 
    	BusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
    	log.trace("BEGIN deleteRight");
    	
		// Declare variables
		Vector vTopDerechos = null;
		CencmbTopDerechos cencmbTopDerechos = null;
		// The connection is taken from the header only after the used-rights check passes.
		Connection conn = null;
		
				
		// Verify if rights has been used
		if ( this.ratioRightsHasBeenUsed(st, nRatiosConsumo, errorBundle) )
		{
			String KEY = "ratioErrAnnulRights";
			// ResourceBundle.getString throws MissingResourceException if the key is absent from
			// the bundle.
			String MESSAGE = errorBundle.getString("ratioErrAnnulRights");
	
			// CenBusinessRuleException carries the key and the localized message to the caller.
			throw new  CenBusinessRuleException (-100, KEY, MESSAGE);
		}
		
		conn = st.getConn();
		
		/* Search the rights and delete them */
		vTopDerechos = CencmbTopDerechos.search(conn, 
			"N_RATIOS_CONSUMO=" + nRatiosConsumo, null);
		// Each right is deleted on its own. A failure partway through leaves the rights already
		// deleted removed.
		for (int i = 0; i < vTopDerechos.size(); i++)
		{
			// Read left object
			cencmbTopDerechos = (CencmbTopDerechos)vTopDerechos.get(i);
			
			/* Delete the right */
			cencmbTopDerechos.delete(conn);
		}
		
        // Finish the process logging
        log.trace("END deleteRight");
    } /* deleteRight */
    
} /* CenCmbGenerateCarryForwardRights */
