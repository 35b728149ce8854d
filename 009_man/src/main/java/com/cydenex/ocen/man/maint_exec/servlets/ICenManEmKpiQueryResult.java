/*
 * Defines the result tree for the Cen_Man_Em_Kpi_Query servlet as nested ExchangeStructure3
 * subclasses. The root holds one Global. Global holds one KpiMan block of twelve Double values and
 * two list wrappers, and each list wrapper holds repeatable rows of three String fields and one
 * Double. Each class declares its children in its constructor and records the index where they
 * were appended. Every setter, adder and remover then reaches its child by that index plus a fixed
 * offset, so the order of the definition arrays and the offsets must stay in step. Callers pass
 * finished child objects upward: rows go into a list wrapper, the KPI block and lists go onto
 * Global, and Global goes onto the root.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/** Description of servlet "Cen_Man_Em_Kpi_Query".
  */
public interface ICenManEmKpiQueryResult extends Result,IValidable
{
	/** Sets the result data */
	void setGlobal(Global myGlobal)
		throws InvalidResult;	
	/** Servlet Results Factory. */
	public static class __CenManEmKpiQuery__
		extends ExchangeStructure3
	{
		/**
		 * Takes the name and flags from the caller and registers Global as the only complex child.
		 * Only the public constructor also installs an arranger, so a subclass that calls this
		 * constructor directly gets no arranger from here.
		 */
		protected __CenManEmKpiQuery__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			
			ExchangeStructure[] complex_definitions =
			{
				new Global()
			};			
			
			// appendComplexDefinitions returns the index at which Global was added, and setGlobal
			// adds offset 0 to it, so Global must stay first in the array above.
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}
		public __CenManEmKpiQuery__()
		{
			// The root is named Cen_Man_Em_Kpi_Query and is marked neither repeatable nor
			// mandatory.
			this("Cen_Man_Em_Kpi_Query",false,false);
			// Runs after the delegated constructor has returned, by which point Global is already
			// registered as a child.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Replaces the session of this instance only.
		 */
		void writeSession(Session session)
		{
			SESSION = session;
		}
		
		/**
		 * Package-private reader paired with writeSession. It returns whatever Session was last
		 * written, or the one created with the instance if writeSession was never called.
		 */
		Session readSession()
		{
			return SESSION;
		}	

		/**
		 * Has the same signature as the interface's setGlobal. writeOnlyInstance places myGlobal
		 * in the Global slot, and updateComplexStructure is then called on the same definition.
		 * Both calls use offset 0, and any new complex setter should pair the two calls on one
		 * offset in the same way.
		 */
		public void setGlobal(Global myGlobal) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Each instance holds its own session. The anonymous subclass overrides initialValue to
		 * return a fresh Session.
		 */
		Session SESSION = new Session() 
		{
			protected Session initialValue() {
				return new Session();
			}
		};	
		
		/**
		 * Set once in the constructor from appendComplexDefinitions; setGlobal offsets from this
		 * base.
		 */
		private int nInitialComplexDefinition;		
	}
	/** Complex structure contained in Cen_Man_Em_Kpi_Query. */
	public static class Global
		extends ExchangeStructure3
	{
		/**
		 * Registers three complex children in a fixed order: KpiMan at offset 0, ListOtManCorr at
		 * 1 and ListCostMan at 2. For example, if appendComplexDefinitions returned 4, setKpiMan
		 * would reach index 4, setListOtManCorr 5 and setListCostMan 6. Reordering this array
		 * without changing those offsets would send each object to the wrong slot.
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			
			ExchangeStructure[] complex_definitions =
			{
			    new KpiMan(),
			    new ListOtManCorr(),
			    new ListCostMan()
			};
						
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}
		public Global()
		{
			// Named Global, not repeatable and not mandatory; unlike the root it has three
			// children.
			this("Global",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Places a single KpiMan in the slot at offset 0 and then updates that same definition.
		 */
		public void setKpiMan(KpiMan myKpiMan) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myKpiMan);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/**
		 * Writes the list wrapper, not the rows. Rows are added to the ListOtManCorr itself
		 * through addOtManCorr before or after it is set here.
		 */
		public void setListOtManCorr(ListOtManCorr myListOtManCorr) throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(myListOtManCorr);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
        }
		
		/**
		 * Uses offset 2, the third entry of the definition array, following the same
		 * write-then-update pattern as the other two setters.
		 */
		public void setListCostMan(ListCostMan myListCostMan) throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition+2).writeOnlyInstance(myListCostMan);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
        }
		
		
		/**
		 * Base index returned by appendComplexDefinitions; the three setters add 0, 1 and 2 to it.
		 */
		private int nInitialComplexDefinition;	
    	
    	/** Complex structure contained in Global. */
	    public static class KpiMan
    	    extends ExchangeStructure3
    	{
    		/**
    		 * Declares twelve Double variables with empty descriptions. Each variable's position
    		 * in this array is the offset its setter uses, from per_cum_man_cor at 0 to
    		 * per_ind_ot_wait at 11.
    		 */
    		protected KpiMan(String strName, boolean bRepeatable, boolean bMandatory)
    		{
    			super(strName,bRepeatable,bMandatory);
    			
    			ExchangeVariable[] simple_definitions =
    			{
    				new ExchangeVariable_Double("per_cum_man_cor",""),
    				new ExchangeVariable_Double("per_cum_man_prev",""),
    			    new ExchangeVariable_Double("per_ind_man_cor_high_prior",""),
                    new ExchangeVariable_Double("per_ind_comp_sched_month",""),
                    new ExchangeVariable_Double("per_ind_comp_sched_year",""),    
                    new ExchangeVariable_Double("cost_man_per_prod_unit",""),
                    new ExchangeVariable_Double("cost_man_by_ot",""),
                    new ExchangeVariable_Double("per_man_prev",""),
                    new ExchangeVariable_Double("per_man_corr",""),
                    new ExchangeVariable_Double("per_ot_tot_vs_close",""),
                    new ExchangeVariable_Double("per_ind_ot_close",""),
                    new ExchangeVariable_Double("per_ind_ot_wait","")
    			};
    						
    			// KpiMan appends simple definitions, unlike Global and the list wrappers, so its
    			// setters go through simpleDefinitions and writeFieldValueObj rather than through
    			// child structures.
    			nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
    		}
    		public KpiMan()
    		{
    			// Named kpi_man, single and optional.
    			this("kpi_man",false,false);
    			writeArranger(new StructureArrangerNudeImpl2(this));
    		}
    		
    		/**
    		 * Writes the boxed Double into the variable at offset 0 and then calls
    		 * updateSimpleStructure on that same variable. Each setter below repeats this pattern
    		 * with its own offset.
    		 */
    		public void setPerCumManCor(Double myPerCumManCor) throws InvalidResult
    		{
    			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myPerCumManCor);
    			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    		}
    		
    		public void setPerCumManPrev(Double myPerCumManPrev) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myPerCumManPrev);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
            }
    		
    		public void setPerIndManCorHighPrior(Double myPerIndManCorHighPrior) throws InvalidResult
    		{
    			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myPerIndManCorHighPrior);
    			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
    		}
    		
    		public void setPerIndCompSchedMonth(Double myPerIndCompSchedMonth) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],myPerIndCompSchedMonth);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
            }
    		
    		public void setPerIndCompSchedYear(Double myPerIndCompSchedYear) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],myPerIndCompSchedYear);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
            }
    		
    		public void setCostManPerProdUnit(Double myCostManPerProdUnit) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5],myCostManPerProdUnit);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
            }
    		
    		public void setCostManByOt(Double myCostManByOt) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6],myCostManByOt);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
            }
    		
    		public void setPerManPrev(Double myPerManPrev) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7],myPerManPrev);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
            }
    		
    		public void setPerManCorr(Double myPerManCorr) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8],myPerManCorr);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
            }
    		
    		/**
    		 * Offset 9 matches per_ot_tot_vs_close, the tenth entry in the definition array.
    		 */
    		public void setPerOtTotVsClose(Double myPerOtTotVsClose) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9],myPerOtTotVsClose);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
            }
    		
    		public void setPerIndOtClose(Double myPerIndOtClose) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10],myPerIndOtClose);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
            }
    		
    		/**
    		 * Offset 11 is the last entry; a thirteenth variable would be appended after it and
    		 * need a new setter at offset 12.
    		 */
    		public void setPerIndOtWait(Double myPerIndOtWait) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11],myPerIndOtWait);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
            }
    		
    		/**
    		 * Base index for the twelve Double variables, set once in the constructor.
    		 */
    		private int nInitialSimpleDefinition;
    	}

	    public static class ListOtManCorr
	        extends ExchangeStructure3
        {
            /**
             * Holds one complex definition, OtManCorr, and all add and remove calls go through
             * offset 0.
             */
            protected ListOtManCorr(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bRepeatable,bMandatory);
                
                ExchangeStructure[] complex_definitions =
                {
                   new OtManCorr()
                };
                            
                nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
            }
            public ListOtManCorr()
            {
                // The wrapper named listOtManCorr is itself not repeatable; repetition lives in
                // the OtManCorr rows it contains.
                this("listOtManCorr",false,false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Uses addInstance rather than the writeOnlyInstance used by Global, which matches
             * OtManCorr being built as repeatable. Each call appends one more row to the same
             * slot.
             */
            public void addOtManCorr(OtManCorr myOtManCorr) throws InvalidResult
            {
                readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myOtManCorr);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }
            
            /**
             * Removes the row at nIndex from the same slot and then updates it. An index outside
             * the current rows is handled by removeInstance, not by this class.
             */
            public void removeOtManCorr(int nIndex) throws InvalidResult
            {
                readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }
            
            
            private int nInitialComplexDefinition;  
            
            public static class OtManCorr
                extends ExchangeStructure3
            {
                /**
                 * Declares three String variables and then one Double, at offsets 0 to 3. CostMan
                 * below uses the same three String names with a different Double at offset 3.
                 */
                protected OtManCorr(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName,bRepeatable,bMandatory);
                    
                    ExchangeVariable[] simple_definitions =
                    {
                        new ExchangeVariable_String("cod_func",""),
                        new ExchangeVariable_String("des_func",""),
                        new ExchangeVariable_String("clase_elem",""),
                        new ExchangeVariable_Double("num_tot_ot_corr","")
                        
                    };
                                
                    nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
                }
                public OtManCorr()
                {
                    // Named ot_man_corr and passes true for bRepeatable, as does CostMan; every
                    // other structure in this file passes false.
                    this("ot_man_corr",true,false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Stores the String at offset 0, which is cod_func.
                 */
                public void setCodFunc(String myCodFunc) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodFunc);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
                }
                
                public void setDesFunc(String myDesFunc) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDesFunc);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
                }
                
                public void setClaseElem(String myClaseElem) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myClaseElem);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
                }
                
                /**
                 * The only numeric field of a row, at offset 3.
                 */
                public void setNumTotOtCorr(Double myNumTotOtCorr) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],myNumTotOtCorr);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
                }
                
                /**
                 * Base index for the four row variables.
                 */
                private int nInitialSimpleDefinition;
            }
	    }   
	    
        public static class ListCostMan
            extends ExchangeStructure3
        {
            /**
             * Mirrors ListOtManCorr, with CostMan as its only child at offset 0.
             */
            protected ListCostMan(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bRepeatable,bMandatory);
                
                ExchangeStructure[] complex_definitions =
                {
                   new CostMan()
                };
                            
                nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
            }
            public ListCostMan()
            {
                // The wrapper named listCostMan is not repeatable; its CostMan rows are.
                this("listCostMan",false,false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Appends one more CostMan row to the slot at offset 0 and then updates that
             * definition.
             */
            public void addCostMan(CostMan myCostMan) throws InvalidResult
            {
                readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myCostMan);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }
            
            /**
             * Removes the row at nIndex from the CostMan slot and then updates it.
             */
            public void removeCostMan(int nIndex) throws InvalidResult
            {
                readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }
            
            
            private int nInitialComplexDefinition;  
            
            public static class CostMan
                extends ExchangeStructure3
            {
                /**
                 * Has the same layout as OtManCorr, except that offset 3 holds cost_man_tot.
                 */
                protected CostMan(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName,bRepeatable,bMandatory);
                    
                    ExchangeVariable[] simple_definitions =
                    {
                        new ExchangeVariable_String("cod_func",""),
                        new ExchangeVariable_String("des_func",""),
                        new ExchangeVariable_String("clase_elem",""),
                        new ExchangeVariable_Double("cost_man_tot","")
                        
                    };
                                
                    nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
                }
                public CostMan()
                {
                    // Named cost_man and built as repeatable, so one list can carry many rows.
                    this("cost_man",true,false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                public void setCodFunc(String myCodFunc) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodFunc);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
                }
                
                public void setDesFunc(String myDesFunc) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDesFunc);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
                }
                
                public void setClaseElem(String myClaseElem) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myClaseElem);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
                }
                
                /**
                 * Writes cost_man_tot, the only Double in the row, at offset 3.
                 */
                public void setCostManTot(Double myCostManTot) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],myCostManTot);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
                }
                
                private int nInitialSimpleDefinition;
            }
        }   
	}
}
