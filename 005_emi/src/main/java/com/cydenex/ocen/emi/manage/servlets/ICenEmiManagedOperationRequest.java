/*
 * Defines a typed request read from a fixed tree of exchange structures. A root block holds one
 * Global block, and Global holds a Data_Deals block of 29 fields and a Data_Deals_Div block of
 * six. Each structure's constructor appends its child definitions and keeps the index where they
 * begin. Each getter reads at that start index plus a hard-coded offset, so the order of every
 * definition array is part of the contract. Plain getters cast the stored value to its Java type,
 * while date getters also pass it through the time zone helper with the user id from a per-thread
 * session held by the root class. Each exists method wraps its getter and turns an InvalidRequest
 * into false.
 */
package com.cydenex.ocen.emi.manage.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request type with validation support whose own members only reach the Global block. The root
 * structure class below declares methods with the same signatures as the two declared here.
 */
public interface ICenEmiManagedOperationRequest 
    extends 
        Request, 
        IValidable
{
    /**
     * Declared to throw InvalidRequest when the Global block cannot be read, leaving the caller to
     * handle that case.
     */
    public Global getGlobal() throws InvalidRequest;
    /**
     * Boolean counterpart of getGlobal. The root class's version of it returns false both on
     * InvalidRequest and on a null result.
     */
    public boolean existsGlobal();
    
    /**
     * Root structure named CenEmiManagedOperation, holding one Global block. It also owns the
     * per-thread session whose user drives the date conversion in every nested structure.
     */
    static class __CenEmiManagedOperation__ extends ExchangeStructure3
    {
        /**
         * Index where this structure's child definitions begin, as returned by
         * appendComplexDefinitions. getGlobal adds offset 0 to it, so it must be set before any
         * getter runs, which the constructor ensures.
         */
        private int nInitialComplexDefinition;
        /**
         * One Session per thread, shared by every instance of this class and by all the nested
         * structures on that thread. Every date getter below reads its user id from this field, so
         * replacing it changes the result of all of them on the current thread.
         */
        private static final ThreadLocal<Session> THREAD_SESSION
            = new ThreadLocal<Session>()
            {
                // Overrides initialValue so that each thread starts with a new Session until
                // writeSession is called on it.
                protected Session initialValue()
                {
                    return new Session();
    
                }
            };
        
        /**
         * Builds the structure and its Global child definition but installs no arranger. Only the
         * public no-argument constructor adds one, after this constructor has returned.
         */
        protected __CenEmiManagedOperation__(
                String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            // The position of each entry here is the offset its getter adds to
            // nInitialComplexDefinition. Global therefore has to stay at position 0 for getGlobal
            // to find it.
            ExchangeStructure[] complexDefinitions
                = {
                        new Global()
                };
            
            nInitialComplexDefinition
                = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Public entry point that fixes the name CenEmiManagedOperation and passes false for both
         * flags before installing the arranger.
         */
        public __CenEmiManagedOperation__() 
        {
            this("CenEmiManagedOperation", false, false);
                
            // Runs only after the delegated constructor has appended the Global definition, so the
            // arranger is created over a structure whose child list is already filled.
            writeArranger(new StructureArrangerNudeImpl2(this));

        }

        /**
         * Sets the current thread's session, not a per-instance copy. The last session written
         * here on a thread is the one every request object uses for its next date read there.
         */
        void writeSession(Session session)
        {
            // ThreadLocal.set replaces the value for the calling thread only. Sessions already
            // stored on other threads are left as they were.
            THREAD_SESSION.set(session);
        }
        
        /**
         * Returns the calling thread's session. On a thread where writeSession has never run, this
         * is the new Session created by initialValue on the first read, so the result is not null
         * unless null was written.
         */
        Session readSession()
        {
            return THREAD_SESSION.get();
        }

        /**
         * Reads the definition at the start index plus 0 and takes its first instance, index 0.
         * Any InvalidRequest raised by either read passes straight to the caller.
         */
        public Global getGlobal() throws InvalidRequest
        {
            return (Global)readFinalStructureForRead(
                nInitialComplexDefinition + 0).readInstance(0);
        }
        public boolean existsGlobal()
        {
            // Only InvalidRequest is caught here. A ClassCastException or any other runtime
            // exception from the read still reaches the caller.
            try
            {
                return getGlobal()!=null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
    }
    
    /**
     * Middle level of the tree. It holds one Data_Deals and one Data_Deals_Div definition and
     * hands out the first instance of each.
     */
    static class Global extends ExchangeStructure3
    {
        /**
         * Start index of this block's two child definitions. DataDeals sits at offset 0 and
         * DataDealsDiv at offset 1 from it.
         */
        private int nInitialComplexDefinition;
        
        protected Global(
                String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            // Array order sets the offsets used by getDataDeals and getDataDealsDiv. Swapping the
            // two entries would send each getter to the other block's definition.
            ExchangeStructure[] complexDefinitions
                = {
                        new DataDeals(),
                        new DataDealsDiv()
                };
            
            nInitialComplexDefinition
                = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Same pattern as the root: the name Global, both flags false, and an arranger set once
         * the children are appended.
         */
        public Global() 
        {
            this("Global", false, false);
                
            writeArranger(new StructureArrangerNudeImpl2(this));

        }

        /**
         * Takes the first instance at offset 0. The cast assumes that slot holds the DataDeals
         * definition built in the constructor.
         */
        public DataDeals getDataDeals() throws InvalidRequest
        {
            return (DataDeals)readFinalStructureForRead(
                nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * Gives false when the block read throws InvalidRequest or yields null, so callers can
         * test for the block without handling the exception.
         */
        public boolean existsDataDeals()
        {
            try
            {
                return getDataDeals()!=null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        /**
         * Offset 1 is the second entry of the constructor's array, the DataDealsDiv definition.
         */
        public DataDealsDiv getDataDealsDiv() throws InvalidRequest
        {
            return (DataDealsDiv)readFinalStructureForRead(
                nInitialComplexDefinition + 1).readInstance(0);
        }
        /**
         * Same rule as existsDataDeals, applied to the block at offset 1.
         */
        public boolean existsDataDealsDiv()
        {
            try
            {
                return getDataDealsDiv()!=null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        /**
         * Deal data block with 29 fields. Int fields are unboxed on read, and every date field is
         * converted with the user from the thread's session.
         */
        static public class DataDeals extends ExchangeStructure3
        {
            /**
             * Start index of this block's 29 field definitions. Each getter adds its field's
             * position, from 0 to 28, and indexes the simpleDefinitions array seen through the
             * superclass.
             */
            private int nInitialSimpleDefinition;
            
            protected DataDeals(
                    String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);

                // This local array shadows the simpleDefinitions field inside the constructor
                // only. appendSimpleDefinitions adds its entries to the structure and returns
                // where they start. Every getter hard-codes the position of its entry here, so
                // inserting, removing or reordering an entry shifts every later field. For
                // example, trace_date is at position 11, and getTraceDate adds 11 to the start
                // index.
                ExchangeVariable[] simpleDefinitions 
                    = new ExchangeVariable[]{
                        new ExchangeVariable_Int(
                            "action",
                            "Tipo de accion - 1 - Alta, 2 - Modificación, 3 - Borrado  y 4 división",
                            true
                        ),
                        new ExchangeVariable_Long(
                            "id_trading_deal",
                            "Idetnficador de la entrega. Valor -1 si se trata de un alta",
                            true
                        ),
                        new ExchangeVariable_Long(
                            "id_trading_daily_deal",
                            "Identificador de la entrega - daily",
                            true
                        ),
                        new ExchangeVariable_Long(
                            "id_group",
                            "Identificador de  agrupación"
                        ),
                        new ExchangeVariable_Long(
                            "id_deal",
                            ""
                        ),
                        new ExchangeVariable_String(
                            "id_commercial_unit",
                            "Identificador de la compañia",
                            true
                        ),
                        new ExchangeVariable_String(
                            "id_commodity",
                            "Identificador del tipo de entrega o prevision",
                            true
                        ),
                        new ExchangeVariable_String(
                            "id_product",
                            "Identificador del producto",
                            true
                        ),
                        new ExchangeVariable_String(
                            "id_counterpart",
                            "Identifica el valor del contraparte",
                            true
                        ),
                        new ExchangeVariable_String(
                            "operation_type",
                            "Identifica la operación",
                            true
                        ),
                        new ExchangeVariable_String(
                            "id_deal_type",
                            "Identifica el tipo de Deal",
                            true
                        ),
                        new ExchangeVariable_DateTime(
                            "trace_date",
                            "Fecha de Contrato",
                            true
                        ),
                        new ExchangeVariable_DateTime(
                            "date_from",
                            "Fecha de entrega",
                            true
                        ),
                        new ExchangeVariable_Double(
                            "quanty",
                            "Cantidad",
                            true
                        ),
                        new ExchangeVariable_Double(
                            "price",
                            "Precio",
                            true
                        ),
                        new ExchangeVariable_Double(
                            "priceDeteriorated",
                            "Precio Deteriorado"
                        ),
                        new ExchangeVariable_Double(
                            "amount",
                            "Importe",
                            true
                        ),
                        new ExchangeVariable_Double(
                            "another_cost",
                            "Otros costes",
                            true
                        ),
                        new ExchangeVariable_DateTime(
                            "date_application_from",
                            "Fecha de aplicación Inicio",
                            true
                        ),
                        new ExchangeVariable_DateTime(
                            "date_application_to",
                            "Fecha de aplicación fin",
                            true
                        ),
                        new ExchangeVariable_Int(
                            "consolidated",
                            "Indica si el deal queremos consolidarlo",
                            true
                        ),
                        new ExchangeVariable_Int(
                            "price_variable",
                            "Indica si el precio es variable",
                            true
                        ),
                        new ExchangeVariable_Long(
                            "optimist_lock_deal",
                            "optimist lock"
                        ),
                        new ExchangeVariable_Long(
                            "optimist_lock_daily",
                            "optimist lock"
                        ),
                        new ExchangeVariable_Double(
                            "premium",
                            "Prima"
                        ),
                        new ExchangeVariable_DateTime(
                            "expiration_date",
                            "Fecha de vencimiento"
                        ),
                        new ExchangeVariable_DateTime(
                            "date_application_cont_from",
                            "Fecha de aplicación contable Inicio"
                        ),
                        new ExchangeVariable_DateTime(
                            "date_application_cont_to",
                            "Fecha de aplicación contable Fin"
                        ),
                        new ExchangeVariable_DateTime(
                            "fecha_deterioro",
                            "Fecha de deterioración"
                        )

                    };
                
                // Stored for the getters. With a start index of 0, getIdProduct would read slot 7,
                // id_product, and getFechaDeterioro slot 28, fecha_deterioro.
                nInitialSimpleDefinition
                    = appendSimpleDefinitions(simpleDefinitions);
                
            }
            
            /**
             * Public constructor that names the block Data_Deals, passes false for both flags, and
             * installs the arranger after the 29 fields are defined.
             */
            public DataDeals()
            {
                this("Data_Deals", false, false);
                
                writeArranger(new StructureArrangerNudeImpl2(this));
                
            }

            /**
             * Int fields are read with true as readFieldValue's second argument, while every
             * getter of another type passes false. The result is cast to Integer and unboxed to
             * the int return value.
             */
            public int getAction() throws InvalidRequest
            {
                return (Integer)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 0],true);
            }
            /**
             * With a primitive result there is no null to test. Presence therefore means only that
             * the read completed without InvalidRequest.
             */
            public boolean existsAction()
            {
                try
                {
                    // The value is thrown away. The call is made only to see whether it throws.
                    getAction();
                    
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Long getters return the boxed value as read, with no default put in its place. A
             * null can reach the caller, and the matching exists method counts it as absent.
             */
            public Long getIdTradingDeal() throws InvalidRequest
            {
                return (Long)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }
            /**
             * Both an InvalidRequest and a null value give false here.
             */
            public boolean existsIdTradingDeal()
            {
                try
                {
                    return getIdTradingDeal()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 2, the daily identifier, read and cast exactly like position 1.
             */
            public Long getIdTradingDailyDeal() throws InvalidRequest
            {
                return (Long)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 2],false);
            }
            public boolean existsIdTradingDailyDeal()
            {
                try
                {
                    return getIdTradingDailyDeal()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 3. Its definition has no third argument, unlike positions 0 to 2.
             */
            public Long getIdGroup() throws InvalidRequest
            {
                return (Long)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 3],false);
            }
            public boolean existsIdGroup()
            {
                try
                {
                    return getIdGroup()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 4, the last of the Long identifiers that come before the String fields.
             */
            public Long getIdDeal() throws InvalidRequest
            {
                return (Long)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 4],false);
            }
            public boolean existsIdDeal()
            {
                try
                {
                    return getIdDeal()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * The String fields run from position 5 to position 10. Each is cast to String and
             * returned unchanged.
             */
            public String getIdCommercialUnit() throws InvalidRequest
            {
                return (String)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 5],false);
            }
            public boolean existsIdCommercialUnit()
            {
                try
                {
                    return getIdCommercialUnit()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 6, read like the other String fields without trimming or conversion.
             */
            public String getIdCommodity() throws InvalidRequest
            {
                return (String)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 6],false);
            }
            public boolean existsIdCommodity()
            {
                try
                {
                    return getIdCommodity()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 7. Its exists method, like the others here, checks only for null, not for
             * an empty string.
             */
            public String getIdProduct() throws InvalidRequest
            {
                return (String)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 7],false);
            }
            public boolean existsIdProduct()
            {
                try
                {
                    return getIdProduct()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 8, cast to String like its neighbours.
             */
            public String getIdCounterpart() throws InvalidRequest
            {
                return (String)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 8],false);
            }
            public boolean existsIdCounterpart()
            {
                try
                {
                    return getIdCounterpart()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 9, the operation_type entry.
             */
            public String getOperationType() throws InvalidRequest
            {
                return (String)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 9],false);
            }
            public boolean existsOperationType()
            {
                try
                {
                    return getOperationType()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 10, the last String field before the first date at position 11.
             */
            public String getIdDealType() throws InvalidRequest
            {
                return (String)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 10],false);
            }
            public boolean existsIdDealType()
            {
                try
                {
                    return getIdDealType()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getTraceDate() throws InvalidRequest
            {
                // The raw value goes through the time zone helper together with the id of the user
                // held in the thread's session, so the returned date depends on whichever session
                // was written last on this thread. getUser() is dereferenced directly, so that
                // session must hold a user before any date getter is called.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 11],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            /**
             * Presence is judged on the converted date, after the same session lookup as the
             * getter. A session without a user makes the lookup fail before the null check is
             * reached.
             */
            public boolean existsTraceDate()
            {
                try
                {
                    return getTraceDate()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getDateFrom() throws InvalidRequest
            {
                // Converted the same way as getTraceDate, with the id of the user in the
                // thread's session.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 12],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsDateFrom()
            {
                try
                {
                    return getDateFrom()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * The Double fields at positions 13 to 17 are returned as the boxed Double read, with
             * no default put in place of a missing value.
             */
            public Double getQuanty() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 13],false);
            }
            public boolean existsQuanty()
            {
                try
                {
                    return getQuanty()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 14. The same field name appears in DataDealsDiv at offset 1, in a separate
             * definition list.
             */
            public Double getPrice() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 14],false);
            }
            public boolean existsPrice()
            {
                try
                {
                    return getPrice()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 15. This entry is declared without the third argument that the Double
             * fields around it carry.
             */
            public Double getPriceDeteriorated() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 15],false);
            }
            public boolean existsPriceDeteriorated()
            {
                try
                {
                    return getPriceDeteriorated()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 16, cast to Double with no rounding or conversion.
             */
            public Double getAmount() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 16],false);
            }
            public boolean existsAmount()
            {
                try
                {
                    return getAmount()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 17. DataDealsDiv declares the same description under the name
             * another_costs, which is read there by getAnotherCosts.
             */
            public Double getAnotherCost() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 17],false);
            }
            public boolean existsAnotherCost()
            {
                try
                {
                    return getAnotherCost()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getDateApplicationFrom() throws InvalidRequest
            {
                // Converted with the user from the thread's session, like the other date getters.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 18],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsDateApplicationFrom()
            {
                try
                {
                    return getDateApplicationFrom()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getDateApplicationTo() throws InvalidRequest
            {
                // Same conversion through the time zone helper, so the session must hold a user.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 19],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsDateApplicationTo()
            {
                try
                {
                    return getDateApplicationTo()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * consolidated and price_variable are the other two Int fields. They are read with
             * true, like action, and unboxed to int.
             */
            public int getConsolidated() throws InvalidRequest
            {
                return (Integer)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 20],true);
            }
            /**
             * Same rule as existsAction: true whenever the read completes without InvalidRequest.
             */
            public boolean existsConsolidated()
            {
                try
                {
                    getConsolidated();
                    
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 21, the last Int field, read and unboxed like position 20.
             */
            public int getPriceVariable() throws InvalidRequest
            {
                return (Integer)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 21],true);
            }
            public boolean existsPriceVariable()
            {
                try
                {
                    getPriceVariable();
                    
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Positions 22 and 23 hold the two lock values. Both are Long, and both are returned
             * without conversion.
             */
            public Long getOptimistLockDeal() throws InvalidRequest
            {
                return (Long)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 22],false);
            }
            public boolean existsOptimistLockDeal()
            {
                try
                {
                    return getOptimistLockDeal()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 23, read exactly like position 22 but from its own definition.
             */
            public Long getOptimistLockDaily() throws InvalidRequest
            {
                return (Long)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 23],false);
            }
            public boolean existsOptimistLockDaily()
            {
                try
                {
                    return getOptimistLockDaily()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Position 24, the last Double field of the block. It is declared without the third
             * argument, like priceDeteriorated.
             */
            public Double getPremium() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 24],false);
            }
            public boolean existsPremium()
            {
                try
                {
                    return getPremium()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getExpirationDate() throws InvalidRequest
            {
                // Converted with the user from the thread's session, like the other date getters.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 25],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsExpirationDate()
            {
                try
                {
                    return getExpirationDate()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getDateApplicationContFrom() throws InvalidRequest
            {
                // Same conversion through the time zone helper, so the session must hold a user.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 26],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsDateApplicationContFrom()
            {
                try
                {
                    return getDateApplicationContFrom()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getDateApplicationContTo() throws InvalidRequest
            {
                // Same conversion through the time zone helper, so the session must hold a user.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 27],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsDateApplicationContTo()
            {
                try
                {
                    return getDateApplicationContTo()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Last field, position 28, and the last date read through the helper with the session
             * user's id.
             */
            public Date getFechaDeterioro() throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 28],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            /**
             * Gives false only for an InvalidRequest or a null converted date. Any other exception
             * raised by the session lookup or the helper passes through.
             */
            public boolean existsFechaDeterioro()
            {
                try
                {
                    return getFechaDeterioro()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
        }
        
        /**
         * Block of six fields with numeric and date values. Dates are converted with the user from
         * the thread's session, exactly as in DataDeals.
         */
        static public class DataDealsDiv extends ExchangeStructure3
        {
            /**
             * Start index of this block's six fields. The getters add offsets 0 to 5, counted
             * within this block's own list and not after DataDeals' 29 fields.
             */
            private int nInitialSimpleDefinition;
            
            /**
             * Builds the six definitions without an arranger. Only the public constructor below
             * adds one.
             */
            protected DataDealsDiv(
                    String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);

                // Field order here fixes the offsets used by the getters. The four Double fields
                // come first, at 0 to 3, and the two dates follow at 4 and 5.
                ExchangeVariable[] simpleDefinitions 
                    = new ExchangeVariable[]{
                        new ExchangeVariable_Double(
                            "quanty",
                            "Cantidad",
                            true
                        ),
                        new ExchangeVariable_Double(
                            "price",
                            "Precio",
                            true
                        ),
                        new ExchangeVariable_Double(
                            "amount",
                            "Importe",
                            true
                        ),
                        new ExchangeVariable_Double(
                            "another_costs",
                            "Otros costes",
                            true
                        ),
                        new ExchangeVariable_DateTime(
                            "date_application_from",
                            "Fecha de aplicación Inicio",
                            true
                        ),
                        new ExchangeVariable_DateTime(
                            "date_application_to",
                            "Fecha de aplicación fin",
                            true
                        )

                };
                
                // With a start index of 0, getAnotherCosts would read slot 3 and
                // getDateApplicationTo slot 5.
                nInitialSimpleDefinition
                    = appendSimpleDefinitions(simpleDefinitions);
                
            }
            
            /**
             * Names the block Data_Deals_Div, passes false for both flags, then sets the arranger.
             */
            public DataDealsDiv()
            {
                this("Data_Deals_Div", false, false);
                
                writeArranger(new StructureArrangerNudeImpl2(this));
                
            }

            /**
             * The Double fields at offsets 0 to 3 are cast and returned without conversion, unlike
             * the two dates that follow them.
             */
            public Double getQuanty() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 0],false);
            }
            public boolean existsQuanty()
            {
                try
                {
                    return getQuanty()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Offset 1, read like offset 0 and not converted.
             */
            public Double getPrice() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }
            public boolean existsPrice()
            {
                try
                {
                    return getPrice()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Offset 2, cast to Double and returned as read.
             */
            public Double getAmount() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 2],false);
            }
            public boolean existsAmount()
            {
                try
                {
                    return getAmount()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Offset 3, the another_costs entry. The method name follows that plural spelling.
             */
            public Double getAnotherCosts() throws InvalidRequest
            {
                return (Double)
                    readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 3],false);
            }
            public boolean existsAnotherCosts()
            {
                try
                {
                    return getAnotherCosts()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            public Date getDateApplicationFrom() throws InvalidRequest
            {
                // Converted with the user from the thread's session, so a session without a user
                // fails here as well.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 4],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            public boolean existsDateApplicationFrom()
            {
                try
                {
                    return getDateApplicationFrom()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            /**
             * Offset 5, the last field. It is converted the same way as offset 4 and needs a user
             * in the thread's session in the same way.
             */
            public Date getDateApplicationTo() throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (Date)
                        readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 5],
                            false),
                    __CenEmiManagedOperation__.THREAD_SESSION.get().getUser().getId());
            }
            /**
             * False for an InvalidRequest or a null converted date. Other exceptions from the
             * session or the helper are not caught.
             */
            public boolean existsDateApplicationTo()
            {
                try
                {
                    return getDateApplicationTo()!=null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
        }
    }
}
