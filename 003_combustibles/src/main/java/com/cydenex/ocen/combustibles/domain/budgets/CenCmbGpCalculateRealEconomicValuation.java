/*
 * Builds and stores the month-by-month value records of a budget from the value histories of its
 * formula concepts. After the constructor loads four global constants, storeIncurredBudgets drives
 * everything: getFormulates lists the formula ids of the budget configuration, and getConcepts
 * fetches each formula's concept rows keyed by result-set row number. numConcepts and
 * filterConcepts reduce those rows to concept → (first-of-month date → value-history id).
 * initializeMonth and month build a twelve-slot map keyed "01".."12"; each found month inserts a
 * CencmbPptMercValoresHist row, and completeValues inserts rows for the months still empty. Every
 * insert goes through the caller's connection, and nothing here commits or rolls back.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMercValoresHist;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Contiene la lógica de dominio
 */
 public class  CenCmbGpCalculateRealEconomicValuation{

	 /**
	  * Each instance keeps its own date, ids, connection and locale.
	  */
	 public CenCmbGpCalculateRealEconomicValuation( Date fecRatio
                                                    , long       budgetcfgId
                                                    , long       budgetId
                                                    , Connection conn
                                                    , long       userId
                                                    , ResourceBundle resourceBundle
                                                    , String     strLanguage
                                                    , String     strCountry ) throws SQLException, BusinessRuleException {
        _fecRatio     = fecRatio;
        _budgetcfgId  = budgetcfgId;
        _budgetId     = budgetId;
        _conn         = conn;
        _userId       = userId;
        _errorBundle  = resourceBundle;
        _strLanguage  = strLanguage;
        _strCountry   = strCountry;
         // These four targets are static fields, so every construction overwrites them and all
         // instances in the JVM then use the last values read; getConcepts passes them as query
         // arguments.
         lfunc_comb_comb=CenCmbShared.getGlobalCteLong(_conn, "CMB_contract_comb_cod_func_comb", _errorBundle);
         lfunc_comb_serv=CenCmbShared.getGlobalCteLong(_conn, "CMB_contract_serv_cod_func_comb", _errorBundle);
         lconcept_comb= CenCmbShared.getGlobalCteLong(_conn, "CMB_contract_comb_concepts", _errorBundle);
         lconcept_serv= CenCmbShared.getGlobalCteLong(_conn, "CMB_contract_serv_concepts", _errorBundle);

	}


     /**
      * For each formula and each distinct concept, inserts one row per calendar month of the
      * _fecRatio year, so twelve rows per concept. The directly found months are inserted in the
      * branches below, and completeValues inserts the rest. Each slot of hs_complete holds
      * [Boolean filled, Long value id], and only slots marked true count as already inserted.
      */
     public void storeIncurredBudgets() throws SQLException, BusinessRuleException ,GcqsQuerySystemException{

    	_log.trace("INIT StoreIncurredBudgets");
         CencmbPptMercValoresHist pMercValHist= null;
        List vFormulas= null;
        Boolean b_complete =new Boolean(true);
        Hashtable hs_complete=null;
        List v_complete=null;
        int icont_form=0;
         Hashtable hs_concepts=new Hashtable();
         Hashtable hs_find_fec=null;
        Long concept_find=null;
         boolean exist_fec=false;
        Long n_merc_valores_hist=null;
        List vconcept=null;
        Long year_find=null;
        int cont_mes=0;
         int concepts=0;


        // The cast relies on getFormulates returning a Vector, which it does.
        vFormulas = (Vector)this.getFormulates();
        icont_form = vFormulas.size();

         // The year is read from the first four characters and the month from the next two of the
         // converted string, so the method depends on that fixed layout.
         String s_fec_find =DateConverse.dateToQSInputStream(this._fecRatio);
         String s_year=s_fec_find.substring(0,4);
         Long year =new Long(s_year);
         String s_month_act=s_fec_find.substring(4,6);
         Long month_act= new Long(s_month_act);
         int cont_month_act= month_act.intValue();
         int cont_month_prev=0;
         // Day "01" matches filterConcepts, which moves every concept date to the first of its
         // month, so keys look like year-month-01.
         String s_day = "01";

        for (int cont = 0;cont < icont_form;cont++){
           List num_concepts= new Vector();
           Long lCodfor = new Long(vFormulas.get(cont).toString());
           //Hashtable al traer la hast puedo sacar los registros disctin  la query puede repetir los registros
           hs_concepts = this.getConcepts(lCodfor);

          // numConcepts must run before filterConcepts: it walks the raw row-number keys that
          // filterConcepts replaces with concept-number keys.
          num_concepts = this.numConcepts(hs_concepts);
            hs_concepts= this.filterConcepts(hs_concepts, num_concepts);

             // A formula whose query returned no rows has no concepts and is skipped before any
             // insert.
             if (num_concepts.size()<1){
                 continue;
             }
            for (concepts=0;concepts<num_concepts.size(); concepts++){
                    //blanquear hash por cada concepto
                hs_complete=initializeMonth();
                concept_find=(Long)num_concepts.get(concepts);

                // The copy lets the date lookups below work without touching the filtered table
                // itself.
                boolean exist_concept = hs_concepts.containsKey(concept_find);
                if (exist_concept==true){
                    hs_find_fec=new  Hashtable((Hashtable)hs_concepts.get(concept_find));
                    // Asks whether the concept has a value for the month of _fecRatio in its year;
                    // this decides which strategy fills the year.
                    s_fec_find=s_year + "-" + s_month_act + "-" + s_day;
                    exist_fec = hs_find_fec.containsKey(s_fec_find);

                    // The current month has data: walk from the current month down to January,
                    // then from the next month up to December. Each month that has its own dated
                    // value gets a row. With data in months 03 and 07 and a current month of 05,
                    // month 03 is inserted here, month 07 in the forward loop, and the other ten
                    // are left to completeValues.
                    if (exist_fec==true){
                        //busco en los meses anteriores al mes actual, de atrás hacia adelante,
                        //y luego en los meses siguientes
                        for(cont_month_prev=cont_month_act;cont_month_prev>0;cont_month_prev-- ){
                            // Only keys of the _fecRatio year can match, since s_year is fixed;
                            // values from other years are never picked up by this walk.
                            s_fec_find=s_year + "-" + month(cont_month_prev) + "-" + s_day;
                                    exist_fec = hs_find_fec.containsKey(s_fec_find);
                               if (exist_fec==true){
                                    //obtengo le concepto
                                    n_merc_valores_hist= (Long)hs_find_fec.get(s_fec_find);
                                   // Each record gets a fresh id from the connection, the budget
                                   // id, the user, the current date and timestamp, optimistic lock
                                   // 1 and the value-history id; no month field is set on it here.
                                   pMercValHist = new CencmbPptMercValoresHist();
                                   pMercValHist.newId(_conn);
                                   pMercValHist.setIdPresupuesto(_budgetId);
                                   pMercValHist.setNUsuario(_userId);
                                   pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                                   pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                                   pMercValHist.setOptimistLock(1L);
                                   pMercValHist.setNMercValoresHist(n_merc_valores_hist);
                                   pMercValHist.insert(_conn);

                                    // Marking the slot true with the inserted value stops
                                    // completeValues from inserting a second row for this month.
                                    v_complete = new Vector();
                                    v_complete.add(b_complete);
                                    v_complete.add(n_merc_valores_hist);
                                     hs_complete.put(this.month(cont_month_prev),v_complete);
                                    cont_mes=cont_mes+1;

                               }

                    }
                        // Starts at the month after the current one, so the current month, already
                        // checked by the backward walk, is not inserted twice.
                        for(cont_month_prev=cont_month_act+1;cont_month_prev<=12;cont_month_prev++ ){
                          s_fec_find=s_year + "-" + month(cont_month_prev) + "-" + s_day;
                                  exist_fec = hs_find_fec.containsKey(s_fec_find);
                             if (exist_fec==true){
                                 //obtengo le concepto
                                 n_merc_valores_hist= (Long)hs_find_fec.get(s_fec_find);
                                 pMercValHist = new CencmbPptMercValoresHist();
                                 pMercValHist.newId(_conn);
                                 pMercValHist.setIdPresupuesto(_budgetId);
                                 pMercValHist.setNUsuario(_userId);
                                 pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                                 pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                                 pMercValHist.setOptimistLock(1L);
                                 pMercValHist.setNMercValoresHist(n_merc_valores_hist);
                                 pMercValHist.insert(_conn);

                                  v_complete = new Vector();
                                  v_complete.add(b_complete);
                                  v_complete.add(n_merc_valores_hist);
                                        hs_complete.put(this.month(cont_month_prev),v_complete);
                                  cont_mes=cont_mes+1;

                             }
                          }

                    }
                    else{
                        //buso el max
                        vconcept= this.fecMax(hs_find_fec);
                        // fecMax returns the latest year found in the concept's dates and the
                        // value id of that year's latest month.
                        year_find=(Long)vconcept.get(0);
                        n_merc_valores_hist= (Long)vconcept.get(1);
                            // All the concept's data is older than the _fecRatio year: the latest
                            // known value is copied into all twelve months, and completeValues
                            // then finds every slot filled and inserts nothing.
                            if (year_find<year){
                                    //recorro los meses del vector de booleanos  de cada meses carga el mismo valor que trae
                                for( int i=0; i<12; i++){
                                   // Twelve identical records are inserted, one per slot "01" to
                                   // "12", each with the value id returned by fecMax.
                                   pMercValHist = new CencmbPptMercValoresHist();
                                   pMercValHist.newId(_conn);
                                   pMercValHist.setIdPresupuesto(_budgetId);
                                   pMercValHist.setNUsuario(_userId);
                                   pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                                   pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                                   pMercValHist.setOptimistLock(1L);
                                   pMercValHist.setNMercValoresHist(n_merc_valores_hist);
                                   pMercValHist.insert(_conn);

                                    v_complete = new Vector();
                                    v_complete.add(b_complete);
                                    v_complete.add(n_merc_valores_hist);
                                        hs_complete.put(this.month(i+1),v_complete);
                                }

                            }
                            else{
                                //recorro de tras paa adelante
                                cont_mes=0;
                                // The concept has data in the current year (or a later one) but
                                // not in the current month. The same two walks as above insert the
                                // months of the current year that have data, and completeValues
                                // fills the gaps.
                                for(cont_month_prev=cont_month_act;cont_month_prev>0;cont_month_prev-- ){
                                    s_fec_find=s_year + "-" + month(cont_month_prev) + "-" + s_day;
                                            exist_fec = hs_find_fec.containsKey(s_fec_find);
                                       if (exist_fec==true){
                                            //obtengo le concepto
                                            n_merc_valores_hist= (Long)hs_find_fec.get(s_fec_find);
                                            pMercValHist = new CencmbPptMercValoresHist();
                                            pMercValHist.newId(_conn);
                                            pMercValHist.setIdPresupuesto(_budgetId);
                                            pMercValHist.setNUsuario(_userId);
                                            pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                                            pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                                            pMercValHist.setOptimistLock(1L);
                                            pMercValHist.setNMercValoresHist(n_merc_valores_hist);
                                            pMercValHist.insert(_conn);

                                            v_complete = new Vector();
                                            v_complete.add(b_complete);
                                            v_complete.add(n_merc_valores_hist);
                                                hs_complete.put(this.month(cont_month_prev),v_complete);
                                            cont_mes=cont_mes+1;

                                       }

                            }
                                // Same forward walk as in the found branch, covering the months
                                // after the current one.
                                for(cont_month_prev=cont_month_act+1;cont_month_prev<=12;cont_month_prev++ ){
                                        s_fec_find=s_year + "-" + month(cont_month_prev) + "-" + s_day;
                                                exist_fec = hs_find_fec.containsKey(s_fec_find);
                                           if (exist_fec==true){
                                               //obtengo le concepto
                                               n_merc_valores_hist= (Long)hs_find_fec.get(s_fec_find);
                                               pMercValHist = new CencmbPptMercValoresHist();
                                               pMercValHist.newId(_conn);
                                               pMercValHist.setIdPresupuesto(_budgetId);
                                               pMercValHist.setNUsuario(_userId);
                                               pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                                               pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                                               pMercValHist.setOptimistLock(1L);
                                               pMercValHist.setNMercValoresHist(n_merc_valores_hist);
                                               pMercValHist.insert(_conn);

                                                v_complete = new Vector();
                                                v_complete.add(b_complete);
                                                v_complete.add(n_merc_valores_hist);
                                                    hs_complete.put(this.month(cont_month_prev),v_complete);
                                                cont_mes=cont_mes+1;

                                           }

                            }



                            }
                }

                }
             //complete values
                this.completeValues(hs_complete);

            }

        }
      // Reached after every formula and concept has been processed; a thrown exception skips this
      // trace and leaves earlier inserts on the connection.
      _log.trace("END StoreIncurredBudgets");

      }

    /**
      * Obtiene la fórmulas de los presupuestos
      */
    public List getFormulates() throws GcqsQuerySystemException, SQLException, BusinessRuleException{


        // Runs the named query method with the budget configuration id as its only argument and
        // returns the distinct ID_FORMULA values in result-set order.
        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;
        List vArguments = new Vector();
        List vArgQuery1 = new Vector();
        List vFormulas = new Vector();
        Long lCodFor = null;



        // The arguments are passed as strings inside an inner list; vArguments holds that one
        // list.
        vArgQuery1.add(Long.toString(_budgetcfgId));



        ((Vector)vArguments).addElement(vArgQuery1);



        // llamada al método
        try{
          // The query system is bound to this instance's connection, user, language and country
          // before execute is called.
          querySystem = new GcqsQuerySystem(QS_METHOD_PRESUP_FORMULATES,(Vector)vArguments, _userId, null, 0L, _strLanguage, _strCountry);
          querySystem.setConnection(_conn);
          querySystem.execute();

          // The result set is looked up by the query name inside the executed method; a null
          // result leaves the list empty.
          rs = querySystem.getResultSet("CENCMB_QRY_GET_PRESUP_FORMULATES");

          if (rs!=null){

            while(rs.next()){

                lCodFor = new Long(rs.getLong("ID_FORMULA"));


                // Duplicate formula ids in the result set are dropped, keeping the first
                // occurrence's position.
                if (!vFormulas.contains(lCodFor)){

                     vFormulas.add(lCodFor);
                }

            }


          }
        }catch(Exception e){
          // Any failure, including a bad column or a query-system error, is logged and replaced by
          // a BusinessRuleException carrying the localized errReadingRegister text and code 1.
          _log.error("Error: " + e.getMessage());
          throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister")
                                                                                                 ,1L);
        } finally {
        	// The finally block releases the result set and the statements whether the read
        	// succeeded or not.
        	if (rs != null) {
        		rs.close();
        	}
        	rs = null;
        	
	        if (querySystem != null) {
	        	querySystem.closeStatements();
	        	querySystem = null;
	        }
        }

        return (Vector) vFormulas;
    }

    /**
      * Obtiene los conceptos que componen una formula
      */
    public Hashtable getConcepts(long lCodFor) throws GcqsQuerySystemException, SQLException, BusinessRuleException{
    	// Returns one seven-element Vector per result row: concept, DES_IDI_STR, value-history id,
    	// concept date, value, description and code. The rows are keyed by their result-set row
    	// number, so the keys run 1..n with no gaps, which numConcepts and filterConcepts depend
    	// on.
    	Hashtable hs_concepts=new Hashtable();


        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;
        List vArguments                   = new Vector();
        List vArgQuery1                   = new Vector();
        List vConcepts                    = new Vector();
        Long n_concepto=null;
        String des_idi_str=null;
        Long n_merc_valores_hist=null;
        java.util.Date fec_concepto=null;
        Double valor=null;
        String descripcion=null;
        Long cod_des=null;
        Long lrow=null;
        StringBuffer key= null;


        // Argument order matters to the query: the two fuel-function codes from the constructor,
        // the formula id, then the two concept-list codes.
        vArgQuery1.add(Long.toString(lfunc_comb_comb));   //cod funcion de combustible comb
        vArgQuery1.add(Long.toString(lfunc_comb_serv));   //cod funcion de combustible serv
        vArgQuery1.add(Long.toString(lCodFor));      //cod formula parametros
        vArgQuery1.add(Long.toString(lconcept_comb));       //cod_conceptos comb
        vArgQuery1.add(Long.toString(lconcept_serv));       //cod_conceptos serv



        ((Vector)vArguments).addElement(vArgQuery1);



        // llamada al método
      try{
        querySystem = new GcqsQuerySystem(QS_METHOD_PRESUP_CONCEPTS, (Vector)vArguments, _userId, null, 0L, _strLanguage, _strCountry);
        querySystem.setConnection(_conn);
        querySystem.execute();


        rs = querySystem.getResultSet("CENCMB_QRY_GET_PRESUP_CONCEPTS");

        if (rs!=null){

          while(rs.next()){

            // A fresh vector is made for each row; reusing one would make every key point at the
            // same vector.
            vConcepts = new Vector();
            n_concepto = new Long(rs.getLong("N_CONCEPTO"));
            des_idi_str = rs.getString("DES_IDI_STR");
            n_merc_valores_hist = new Long(rs.getLong("N_MERC_VALORES_HIST"));
            fec_concepto = rs.getDate("FEC_CONCEPTO");
            valor = new Double(rs.getDouble("VALOR"));
            descripcion = rs.getString("DESCRIPCION");
            cod_des = new Long(rs.getLong("CODIGO"));



            // Element positions are read by index later: 0 concept, 2 value-history id, 3 date.
            // filterConcepts replaces element 3 with a string.
            vConcepts.add(n_concepto);
            vConcepts.add(des_idi_str);
            vConcepts.add(n_merc_valores_hist);
            vConcepts.add(fec_concepto);
            vConcepts.add(valor);
            vConcepts.add(descripcion);
            vConcepts.add(cod_des);
            key = new StringBuffer(n_concepto.toString()+".");
            key.append(fec_concepto.toString());
            //cada registro se guarda con su número de fila
            lrow= new Long(rs.getRow());
            // Rows are not de-duplicated here; the same concept and month can appear many times,
            // and filterConcepts keeps only one of them.
            hs_concepts.put(lrow,vConcepts);

          }

        }
      }catch(Exception e){
        // As in getFormulates, every failure becomes a BusinessRuleException with
        // errReadingRegister and code 1, and the finally block below always closes the resources.
        _log.error("Error: " + e.getMessage());
        throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister")
                                        ,1L);
      } finally {
      	if (rs != null) {
      		rs.close();
      	}
      	rs = null;
      	
	    if (querySystem != null) {
	      	querySystem.closeStatements();
	      	querySystem = null;
	    }
      }

      return hs_concepts;

      }


    /** numConcepts  se obtiene todos los
     *diferente conceptos de la query
     */
    public static Vector numConcepts (Hashtable hs_conceptos) throws SQLException{
      // Walks keys 1..size in row order and collects each concept number once, in order of first
      // appearance. Rows for concepts 5, 7, 5 yield [5, 7].
      List v_conceptos=new Vector();
      int rows=0;
      rows=hs_conceptos.size();
      List concepto=null;
      Long key= null;

         // Assumes the keys are exactly 1..size as produced by getConcepts; a missing key would
         // make concepto null.
         for(int cont=1;cont<=rows;cont++){

            key = new Long(cont);
            concepto= (Vector)hs_conceptos.get(key);
            Long n_concepto= (Long)concepto.get(0);
            if(!v_conceptos.contains(n_concepto)){
                v_conceptos.add(n_concepto);
            }
         }

      return (Vector)v_conceptos;

    }


     /** filterConcepts  filtra los
     * conceptos en un hastable de hasta table
     * selecciona los primeros conceptos en el último mes
     */
     public static Hashtable filterConcepts(Hashtable hs_concepts,List num_concepts) throws SQLException, BusinessRuleException {
        // Turns the row table into concept → (first-of-month date string → value-history id). When
        // several rows share a concept and month, the one with the highest row number wins. The
        // row vectors of the input table are changed in place.
        int rows=hs_concepts.size();
        //Hashtable conceptos de cada columna por key
        Hashtable hs_result= new Hashtable();
        Hashtable hs_value=null;
        Hashtable hs_return=new Hashtable();
        List vconcept=null;
        Long n_merc_valores_hist=null;
        java.util.Date fec_con=null;
        String s_month_act=null;
        String s_year=null;
        String s_day=null;
        Long key=null;
        StringBuffer key_result=null;
        String key_fec=null;
        int cont_concepts= num_concepts.size();
        Long n_concept=null;
        Iterator eresult=null;
         //normaliza la fecha de cada concepto al día 01 del mes


        for(int cont=1;cont<=rows;cont++){

            key= new Long(cont);
            vconcept=(Vector)hs_concepts.get(key);
            // Element 3 is the date read by getConcepts; its toString gives year-month-day, which
            // is why substrings 0-4 and 5-7 give year and month.
            fec_con=(java.util.Date)vconcept.get(3);
            String s_fec_concept=fec_con.toString();
            s_year=s_fec_concept.substring(0,4);
            s_month_act=s_fec_concept.substring(5,7);
            s_day="01";

            String s_fec_result=s_year + "-" + s_month_act + "-" + s_day;
            // Rows on the 10th and the 25th of the same month both become that month's day 01, so
            // they now compete for one key.
            vconcept.set(3,s_fec_result);
            hs_concepts.put(key,vconcept);
        }

        //invierte la key del hastable
        for(int cont=rows;cont>=1;cont--){
           // Iterating from the last row down, together with the containsKey check, keeps the last
           // row in query order for each concept-month key. Rows 1 and 2 for concept 5 in one
           // month leave row 2's value-history id.
           key= new Long(cont);
           vconcept=(Vector)hs_concepts.get(key);
           n_concept=(Long) vconcept.get(0);
           String s_fec_concept=(String) (vconcept.get(3));
           key_result= new StringBuffer(n_concept.toString()+".");
           key_result.append(s_fec_concept);
            // The key joins the concept and the normalized date with a dot, so equal months of
            // different concepts stay separate.
            if(!hs_result.containsKey(key_result.toString())){
                hs_result.put(key_result.toString(),vconcept);

            }
           }
        //recorro cada hashtable filtrando los datos en un nuevo hastable
        //por número de concepto
        Long n_concept_ant=null;
        // For each concept in num_concepts, scans all kept rows and collects that concept's date →
        // value-history id pairs into its own table.
        for(int cont=0; cont<cont_concepts; cont++ ){
            hs_value=new Hashtable();
            n_concept_ant=(Long)num_concepts.get(cont);
            //me recorro el hastable buscando el primer valor del concepto
            eresult= (Iterator)hs_result.elements();
            // The iteration order of the Hashtable is unspecified, but each concept-date key is
            // already unique in hs_result, so the order does not change the result.
            while (eresult.hasNext()){

                vconcept=(Vector)eresult.next();
                String s_fec_concept=(String) vconcept.get(3);
                key_fec=s_fec_concept;
                n_concept=(Long)vconcept.get(0);
                n_merc_valores_hist=(Long)vconcept.get(2);


                    // The non-short-circuit & evaluates both sides; with unique keys the
                    // containsKey test never rejects a matching row.
                    if(n_concept_ant.equals(n_concept) & !hs_value.containsKey(key_fec)){
                       hs_value.put(key_fec,n_merc_valores_hist);
                    }

            }

            // Every concept in num_concepts gets an entry, even if its inner table comes out
            // empty.
            hs_return.put(n_concept_ant,hs_value);

        }

         // storeIncurredBudgets looks these tables up by concept number and then by year-month-01
         // strings.
         return hs_return;

     }

    /** fecMax
     * busca el año máximo en una tabla hash de fechas "yyyy-mm-dd"
     * y devuelve el año y su valor
     */
      public static Vector fecMax(Hashtable fechas){
        // Returns [latest year as Long, value-history id of the latest date in that year]. The
        // latest year wins, and inside it the larger string; the fixed year-month-day layout makes
        // that the later month. With an empty table it returns [0, null].
        Long n_merc_val=null;
        String s_year=null;
         Iterator values=null;
         // Keys are the normalized date strings built by filterConcepts, so characters 0-4 are
         // always the year.
         values = (Iterator) fechas.keys();
         List max= new Vector();
        //max nunca puede ser negativo
        int year_ant= 0;


        Integer year=null;
        String fec_ant="";
        while(values.hasNext()){
        String s_fec_find = (String) values.next();
        //el valor este máximo se lo debo retornar con el concepto
        s_year=s_fec_find.substring(0,4);
        year= new Integer(s_year);


        // Keys of a later year replace the current best; keys of the same year replace it only
        // when they sort higher, so month 11 beats month 03.
        if(year.intValue()>year_ant || (year.intValue()==year_ant && s_fec_find.compareTo(fec_ant)>0)){
          year_ant=year;
          fec_ant=s_fec_find;

          n_merc_val=(Long)fechas.get(s_fec_find);

         }

        }
          // The year is returned as a Long because storeIncurredBudgets casts element 0 to Long
          // before comparing it with the _fecRatio year.
          max.add(new Long(year_ant));
          max.add(n_merc_val);


        return (Vector)max;
        }

    /**initialice month es para llena los hastable de meses con valor false y 0
     *
     */
     public static Hashtable initializeMonth(){
            // Returns a table keyed "01".."12" whose values start with [false, 0].
            // storeIncurredBudgets and completeValues read only elements 0 and 1 and replace slots
            // with new vectors when a month is filled.
            Hashtable hs_complete = new Hashtable();
            Boolean b_com= new Boolean(false);
            Long n_merc_val= new Long(0);
            List value= null;



        //lleno un hashtable con booleanos y número para los doce meses

            for (int cont_com=1; cont_com<=12; cont_com++){
                String mes= Long.toString(cont_com);

                // Single-digit months are zero-padded here, as month does, so keys match the
                // strings built elsewhere.
                if(cont_com<10){
                    value = new Vector();
                    value.add(b_com);
                    value.add(n_merc_val);
                    mes="0"+mes;
                    hs_complete.put(mes,value);

                }
                else{
                    // For 10, 11 and 12 no new vector is created, so these keys get the vector
                    // built for month 09 with two more entries appended; elements 0 and 1 are
                    // still false and 0.
                    value.add(b_com);
                    value.add(n_merc_val);
                    hs_complete.put(mes,value);
                }

            }
            return  hs_complete;
     }
    /**month es para devuelva el numero de mes entre 01
      y 09 sino no coneccionan bien lo eshastable
      */

      public static String month(int m){
          // Zero-pads to two characters so keys match those of initializeMonth and the date
          // strings: 3 gives "03", 11 gives "11".
          String month=null;

          if(m<10){
            month="0"+m;
          }
          else{
            month=Long.toString(m);
          }

          return month;
      }

      /**complete values es el método que completa los meses
       * sin valor del hastable con el valor de un mes anterior
       */

       public void completeValues(Hashtable hs) throws SQLException{

            // Inserts a record for every slot still marked false, copying the value of the nearest
            // earlier filled month. When no earlier month was filled, it inserts a record with a
            // null value id and marks the slot [true, 0]. The first and last loops only trace the
            // table.
            CencmbPptMercValoresHist pMercValHist= null;
            List v_complete=null;
            int size= hs.size();
            List value=null;
            Long n_merc_val=null;
            String mes=null;
            String mes_act=null;
             boolean enc=false;

            //recorrer toda la hashtable
            for (int cont=1; cont<=size; cont++){
                // This pass only logs each slot; it changes nothing.
                mes=Long.toString(cont);


                       if(cont<10){
                        value = new Vector();
                        mes="0"+mes;
                        value=(Vector)hs.get(mes);
                        if(value!=null){
                        Boolean boo= (Boolean) value.get(0);
                        n_merc_val=(Long)value.get(1);
                        Log.getInstance().trace(mes+boo.toString()+n_merc_val.toString());

                    }

                    }
                    else{

                         value=(Vector)hs.get(mes);
                        if(value!=null){
                        Boolean boo= (Boolean) value.get(0);
                        n_merc_val=(Long)value.get(1);
                        Log.getInstance().trace(mes+boo.toString()+n_merc_val.toString());
                        }

                    }

            }
        //aplicamos la lógica definida

        //recorriendo la tabla en sentido invertido por que el último mes
        //es por el que se agregan todos los demás
        //siempre hasta enc=true
        //será el último porque puede que el de más tenga
        //su valor asignado


        for(int cont= hs.size(); cont>=1; cont--){
         // Months are visited from 12 down to 1, so the backward search from a month reads only
         // lower months not yet processed. Their flags still reflect storeIncurredBudgets, and
         // copies therefore always come from months it filled.
         int cont_b=cont;

         enc=false;
         mes=month(cont);
         mes_act=month(cont);
         value=new Vector();
           value=(Vector)hs.get(mes);
           Boolean boo= (Boolean) value.get(0);
           n_merc_val= (Long)value.get(1);
         //comporar primero que no sea el primero

        //doy de alta el primero
         if(cont==1&!boo.booleanValue()){
          //inseción de registro primero en 0

                   pMercValHist = new CencmbPptMercValoresHist();
                   // January is empty: a record with a null value id is inserted, and the slot is
                   // marked filled with 0. enc=true keeps the search below from running, since boo
                   // is still false.
                   pMercValHist.newId(_conn);
                   pMercValHist.setIdPresupuesto(_budgetId);
                   pMercValHist.setNUsuario(_userId);
                   pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                   pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                   pMercValHist.setOptimistLock(1L);
                   pMercValHist.setNullNMercValoresHist();
                   pMercValHist.insert(_conn);

                    // Marking the slot filled records that January now has a row.
                    v_complete = new Vector();
                    v_complete.add(new Boolean(true));
                    v_complete.add(new Long(0));
                    hs.put(mes_act,v_complete);
                    enc=true;
            }

        //si no encontró busco otro mes

           if(boo==false){
                // Walks back one month at a time until it finds a filled month or reaches January.
                // With months 03 and 07 filled, months 12..08 copy 07, months 06..04 copy 03, and
                // month 02 reaches January and gets a null-value record.
                while(enc!=true){
                  // Pre-decrements, so the month being filled is never compared with itself.
                  cont_b= (new Long(--cont_b)).intValue();
                  mes=month(cont_b);
                  value=new Vector();
                  value=(Vector)hs.get(mes);
                  boo= (Boolean) value.get(0);
                  // Auto-unboxing makes this a value comparison, not an identity test on the
                  // Boolean object.
                  if(boo==true){
                    n_merc_val= (Long)value.get(1);

                   //si hay un mes con valor cargo todos los siguientes meses con ese valor
                   pMercValHist = new CencmbPptMercValoresHist();
                   // This record repeats the earlier month's value id, but only the current slot
                   // mes_act is marked filled, not the source month.
                   pMercValHist.newId(_conn);
                   pMercValHist.setIdPresupuesto(_budgetId);
                   pMercValHist.setNUsuario(_userId);
                   pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                   pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                   pMercValHist.setOptimistLock(1L);
                   pMercValHist.setNMercValoresHist(n_merc_val);
                   pMercValHist.insert(_conn);

                    v_complete = new Vector();
                    v_complete.add(boo);
                    v_complete.add(n_merc_val);
                    hs.put(mes_act,v_complete);
                    enc=true;
                  }
                  else{
                    //inserción de registros con primero en 0
                    if(cont_b==1){
                           // January was reached while empty: the current month, not January, gets
                           // the null-value record. January itself gets its own record when the
                           // outer loop reaches it.
                           pMercValHist = new CencmbPptMercValoresHist();
                           pMercValHist.newId(_conn);
                           pMercValHist.setIdPresupuesto(_budgetId);
                           pMercValHist.setNUsuario(_userId);
                           pMercValHist.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                           pMercValHist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                           pMercValHist.setOptimistLock(1L);
                           pMercValHist.setNullNMercValoresHist();
                           pMercValHist.insert(_conn);

                            v_complete = new Vector();
                            v_complete.add(new Boolean(true));
                            v_complete.add(new Long(0));
                             hs.put(mes_act,v_complete);
                            enc=true;
                        }
                  }
                 }
           }
        }//fin del for

        //recorro la tabla de nuevo para verificar
        for (int cont=1; cont<=size; cont++){
           // Final pass over the completed table, echoing each slot to standard output and to the
           // trace log.
           mes=Long.toString(cont);


                  if(cont<10){
                   value = new Vector();
                   mes="0"+mes;
                   value=(Vector)hs.get(mes);
                   if(value!=null){
                   Boolean boo= (Boolean) value.get(0);
                   n_merc_val=(Long)value.get(1);
                    System.out.println(mes+boo.toString()+n_merc_val.toString());
                   Log.getInstance().trace(mes+boo.toString()+n_merc_val.toString());
				   
                   }

               }
               else{

                    value=(Vector)hs.get(mes);
                   if(value!=null){
                   Boolean boo= (Boolean) value.get(0);
                   n_merc_val=(Long)value.get(1);
                   Log.getInstance().trace(mes+boo.toString()+n_merc_val.toString());
                   }
               }

            }

      }

    //---------- ATRIBUTOS ---------------------------------------------------
     private java.util.Date     _fecRatio     = null;
     /**
      * The -1 defaults are replaced by the constructor; the methods rely on the values passed to
      * it.
      */
     private  long       _budgetcfgId  = -1;
     private  long       _budgetId     = -1;
     /**
      * The connection is supplied by the caller and used for every query and insert; nothing here
      * closes it.
      */
     private Connection _conn         = null;
     private long       _userId       = -1;
     private ResourceBundle _errorBundle  = null;
     private static Log  _log          = Log.getInstance();
     private String     _strLanguage  = null;
     private String     _strCountry   = null;


     private final static String  QS_METHOD_PRESUP_FORMULATES =
        "CENCMB_MET_GET_PRESUP_FORMULATES";
     private final static String QS_METHOD_PRESUP_CONCEPTS =
     "CENCMB_MET_GET_PRESUP_CONCEPTS";
    //variables globales
     private static long lfunc_comb_comb=-1;
     /**
      * Like lfunc_comb_comb, these static values are shared by all instances and are passed by
      * getConcepts as query arguments.
      */
     private static long lfunc_comb_serv=-1;
     private static long lconcept_comb=-1;
     private static long lconcept_serv=-1;


}
