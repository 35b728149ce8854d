package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Session;

import java.util.Date;

/**
 * The request interface for the CenMamWasteWastesCodes servlet. 
 */
public interface ICenMamWasteWastesCodesRequest extends isf.servlets.Request, IValidable
{
    /**
     * Get the wastesCodes complex value object received by the servlet.
     * @return the wastesCodes complex value object received by the servlet.
     */
    WastesCodes getWastesCodes() throws InvalidRequest;

    /**
     * Determine if exists wastesCodes complex value object received by the servlet.
     * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
     */
    boolean existsWastesCodes();
    

    /** 
     * CenMamWasteWastesCodes structure for CenMamWasteWastesCodesServlet request.
     */
    public class __CenMamWasteWastesCodes__ extends isf.servlets.ExchangeStructure3
    {
        /**
         * Start index of this structure's complex definitions, as returned by
         * appendComplexDefinitions. It is set once in the constructor and is the base for every
         * complex getter.
         */
        private int nInitialComplexDefinition;

        /** Session written on the current thread, read by the date getters. */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
        {
            protected Session initialValue()
            {
                return new Session();
            }
        };

        /** 
         * Encapsulator constructor.
         * @param strName the declared name.
         * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
         * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
         */
        protected __CenMamWasteWastesCodes__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
                // appendComplexDefinitions returns the index at which these definitions start.
                // getWastesCodes reads start + 0, so the order of this array fixes the offsets the
                // getters use.
                nInitialComplexDefinition = 
                    appendComplexDefinitions(new ExchangeStructure[] {
                        new WastesCodes()
                    });
        }
    
        /** Constructor. */
        public __CenMamWasteWastesCodes__()
        {
            // Delegates with the declared name and both flags false, then attaches the arranger.
            // The arranger receives this structure only after the protected constructor has
            // appended its definitions.
            this("CenMamWasteWastesCodes", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /** Sets the session information */
         void writeSession(Session session)
        {
            // Kept for the current thread, which is the session the date getters of WasteData
            // and CompanyAssociation read.
            THREAD_SESSION.set(session);
        }
                        
       /** Reads the session information */
         Session readSession()
        {
            // Returns the session last passed to writeSession on this thread, or an empty one if
            // none was written.
            return THREAD_SESSION.get();
        }
                        
        /**
         * Get the wastesCodes complex value object received by the servlet.
         * @return the wastesCodes complex value object received by the servlet.
         */
        public WastesCodes getWastesCodes() throws InvalidRequest
        {
            // WastesCodes is declared non-repeatable, so only instance 0 is read.
            return (WastesCodes)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        /**
         * Determine if exists wastesCodes complex value object received by the servlet.
         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
         */
        public boolean existsWastesCodes()
        {
            try
            {
                // false covers both an absent structure and one whose read throws InvalidRequest.
                // The two cases cannot be told apart from this result.
                return getWastesCodes() != null;
            }
            catch(InvalidRequest e)
            {
                return false;
            }
        }
        
    }

    
    /** 
     * Encapsulator for wastesCodes complex value object.
     */
    public class WastesCodes extends isf.servlets.ExchangeStructure3
    {
        /**
         * Base index into simpleDefinitions. The getters add 0 for codUser and 1 for Node.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base index for complex children. WasteList is at + 0 and CodeList at + 1.
         */
        private int nInitialComplexDefinition;
        
        /** 
         * Encapsulator constructor.
         * @param strName the declared name.
         * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
         * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
         */
        protected WastesCodes(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
                // Offsets the getters rely on: codUser is start + 0 and Node is start + 1.
                // Inserting or reordering entries shifts every later offset, so the getters must
                // be renumbered along with the array.
                nInitialSimpleDefinition = 
                    appendSimpleDefinitions(new ExchangeVariable[] 
                    {
                        new ExchangeVariable_Long("codUser", "It can be 0 for user and 1 for admin"),
                        new ExchangeVariable_String("Node", "The node to which associate the wastes.", true)                
                    });
            
                // Complex offsets: WasteList is start + 0 and CodeList is start + 1. They match
                // the arguments of getWasteList and getCodeList.
                nInitialComplexDefinition = 
                    appendComplexDefinitions(new isf.servlets.ExchangeStructure[] {
                        new WasteList(),
                        new CodeList()
                    });
        }
    
        /** Constructor. */
        public WastesCodes()
        {
            // Not repeatable and not mandatory: the request carries at most one WastesCodes and
            // may omit it.
            this("WastesCodes", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
            
        /**
         * Get the wasteList complex value object received by the servlet.
         * @return the wasteList complex value object received by the servlet.
         */
        public WasteList getWasteList() throws InvalidRequest
        {
            // WasteList is not repeatable, so its only occurrence is instance 0 at complex offset
            // 0.
            return (WasteList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        /**
         * Determine if exists wasteList complex value object received by the servlet.
         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
         */
        public boolean existsWasteList()
        {
            try
            {
                return getWasteList() != null;
            }
            catch(InvalidRequest e)
            {
                return false;
            }
        }
        
        /**
         * Get the codeList complex value object received by the servlet.
         * @return the codeList complex value object received by the servlet.
         */
        public CodeList getCodeList() throws InvalidRequest
        {
            // CodeList sits at complex offset 1, after WasteList.
            return (CodeList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        
        /**
         * Determine if exists codeList complex value object received by the servlet.
         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
         */
        public boolean existsCodeList()
        {
            try
            {
                return getCodeList() != null;
            }
            catch(InvalidRequest e)
            {
                return false;
            }
        }
        
        public Long getCodUser() throws InvalidRequest
        {
            // The cast matches ExchangeVariable_Long. Changing the variable's type without
            // changing the cast gives a ClassCastException at read time.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        /**
         * Determine if exists codUser.
         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
         */
        public boolean existsCodUser()
        {
            try
            {
                // A null value counts as absent, so callers unboxing the Long should check this
                // first.
                return getCodUser() != null;
            }
            catch(InvalidRequest e)
            {
                return false;
            }
        }

        public String getNode() throws InvalidRequest
        {
            // Node is declared as ExchangeVariable_String, hence the String cast.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        
        /**
         * Determine if exists node.
         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
         */
        public boolean existsNode()
        {
            try
            {
                return getNode() != null;
            }
            catch(InvalidRequest e)
            {
                return false;
            }
        }
        
        /** 
         * Encapsulator for wasteList complex value object.
         */
        public static class WasteList extends isf.servlets.ExchangeStructure3
        {
            private int nInitialComplexDefinition;
            
            /** 
             * Encapsulator constructor.
             * @param strName the declared name.
             * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
             * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
             */
            protected WasteList(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                    nInitialComplexDefinition = 
                        appendComplexDefinitions(new ExchangeStructure[] 
                        {
                            new Waste()
                        });
            }
        
            /** Constructor. */
            public WasteList()
            {
                this("WasteList", false, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
                
            /**
             * Read the number of waste occurrences.
             * @return the number of occurrences.
             */
            public int getWasteCount() throws InvalidRequest
            {
                // Count of Waste occurrences. existsWaste treats a count of 0 as absent.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Get the waste at the specified occurrence.
             * @param index The occurrence index.
             * @return the  waste occurrence at index.
             */
            public Waste getWaste(int index) throws InvalidRequest 
            {
                // Index counts from 0. With getWasteCount() returning 3, the valid calls are
                // getWaste(0) to getWaste(2).
                return (Waste)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
            }
            
            /**
             * Indicate if waste complex values object is present.
             * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
             */
            public boolean existsWaste()
            {
                try
                {
                    // Presence of a repeatable child is tested by count rather than by null. An
                    // empty list and a list that fails to read both give false.
                    return getWasteCount() > 0;
                }
                catch(InvalidRequest e)
                {
                    return false;
                }
            }
            
            /** 
             * Encapsulator for waste complex value object.
             */
            public static class Waste extends isf.servlets.ExchangeStructure3
            {
                /**
                 * Base index for simple fields. id_w_waste, action and optimist_lock are at + 0, +
                 * 1 and + 2.
                 */
                private int nInitialSimpleDefinition;
                /**
                 * Base index for the four complex children, in declaration order.
                 */
                private int nInitialComplexDefinition;
                
                /** 
                 * Encapsulator constructor.
                 * @param strName the declared name.
                 * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                 * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                 */
                protected Waste(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                        // Simple offsets: id_w_waste 0, action 1, optimist_lock 2. For example,
                        // getOptimistLock reads simpleDefinitions[start + 2].
                        nInitialSimpleDefinition = 
                            appendSimpleDefinitions(new ExchangeVariable[] 
                            {
                                new ExchangeVariable_Long("id_w_waste", "", true),
                                new ExchangeVariable_String("action", "It can be I or U or D for insert, update or delete.", true),
                                new ExchangeVariable_Long("optimist_lock", "", true)                
                            });
                    
                        // Complex offsets: WasteDataContainer 0, AssociationContainer 1,
                        // CompanyAssociationList 2, DefaultCodeList 3. getDefaultCodeList reads
                        // start + 3, so this order must not change without renumbering.
                        nInitialComplexDefinition = 
                            appendComplexDefinitions(new isf.servlets.ExchangeStructure[] {
                                new WasteDataContainer(),
                                new AssociationContainer(),
                                new CompanyAssociationList(),
                                new DefaultCodeList()
                            });
                }
            
                /** Constructor. */
                public Waste()
                {
                    // Repeatable is true, so a WasteList can hold several Waste occurrences. Read
                    // them through getWasteCount and getWaste(index).
                    this("Waste", true, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                }
                    
                /**
                 * Get the wasteDataContainer complex value object received by the servlet.
                 * @return the wasteDataContainer complex value object received by the servlet.
                 */
                public WasteDataContainer getWasteDataContainer() throws InvalidRequest
                {
                    // Each container child is non-repeatable, so instance 0 is read; the offsets 0
                    // to 3 follow the constructor array.
                    return (WasteDataContainer)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
                }
                
                /**
                 * Determine if exists wasteDataContainer complex value object received by the servlet.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsWasteDataContainer()
                {
                    try
                    {
                        return getWasteDataContainer() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                /**
                 * Get the associationContainer complex value object received by the servlet.
                 * @return the associationContainer complex value object received by the servlet.
                 */
                public AssociationContainer getAssociationContainer() throws InvalidRequest
                {
                    return (AssociationContainer)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
                }
                
                /**
                 * Determine if exists associationContainer complex value object received by the servlet.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsAssociationContainer()
                {
                    try
                    {
                        return getAssociationContainer() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                /**
                 * Get the companyAssociationList complex value object received by the servlet.
                 * @return the companyAssociationList complex value object received by the servlet.
                 */
                public CompanyAssociationList getCompanyAssociationList() throws InvalidRequest
                {
                    return (CompanyAssociationList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
                }
                
                /**
                 * Determine if exists companyAssociationList complex value object received by the servlet.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsCompanyAssociationList()
                {
                    try
                    {
                        return getCompanyAssociationList() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                /**
                 * Get the defaultCodeList complex value object received by the servlet.
                 * @return the defaultCodeList complex value object received by the servlet.
                 */
                public DefaultCodeList getDefaultCodeList() throws InvalidRequest
                {
                    return (DefaultCodeList)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
                }
                
                /**
                 * Determine if exists defaultCodeList complex value object received by the servlet.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsDefaultCodeList()
                {
                    try
                    {
                        return getDefaultCodeList() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                public Long getIdWWaste() throws InvalidRequest
                {
                    // Read as Long because id_w_waste is an ExchangeVariable_Long.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                
                /**
                 * Determine if exists idWWaste.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsIdWWaste()
                {
                    try
                    {
                        return getIdWWaste() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public String getAction() throws InvalidRequest
                {
                    // Returned exactly as sent. The values listed in the definition are not
                    // checked here.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                
                /**
                 * Determine if exists action.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsAction()
                {
                    try
                    {
                        return getAction() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public Long getOptimistLock() throws InvalidRequest
                {
                    // Returned unchanged from the request. Any comparison with a stored value
                    // happens outside this class.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }
                
                /**
                 * Determine if exists optimistLock.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsOptimistLock()
                {
                    try
                    {
                        return getOptimistLock() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                /** 
                 * Encapsulator for wasteDataContainer complex value object.
                 */
                public static class WasteDataContainer extends isf.servlets.ExchangeStructure3
                {
                    private int nInitialComplexDefinition;
                    
                    /** 
                     * Encapsulator constructor.
                     * @param strName the declared name.
                     * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                     * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                     */
                    protected WasteDataContainer(String strName, boolean bRepeatable, boolean bMandatory)
                    {
                        super(strName, bRepeatable, bMandatory);
                            nInitialComplexDefinition = 
                                appendComplexDefinitions(new ExchangeStructure[] 
                                {
                                    new WasteData()
                                });
                    }
                
                    /** Constructor. */
                    public WasteDataContainer()
                    {
                        this("WasteDataContainer", false, false);
                        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                    }
                        
                    /**
                     * Read the number of wasteData occurrences.
                     * @return the number of occurrences.
                     */
                    public int getWasteDataCount() throws InvalidRequest
                    {
                        // Count of WasteData occurrences inside this container.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }
                    
                    /**
                     * Get the wasteData at the specified occurrence.
                     * @param index The occurrence index.
                     * @return the  wasteData occurrence at index.
                     */
                    public WasteData getWasteData(int index) throws InvalidRequest 
                    {
                        // index counts from 0 and should stay below getWasteDataCount().
                        return (WasteData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
                    }
                    
                    /**
                     * Indicate if wasteData complex values object is present.
                     * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                     */
                    public boolean existsWasteData()
                    {
                        try
                        {
                            // Zero occurrences and an InvalidRequest both give false.
                            return getWasteDataCount() > 0;
                        }
                        catch(InvalidRequest e)
                        {
                            return false;
                        }
                    }
                    
                    /** 
                     * Encapsulator for wasteData complex value object.
                     */
                    public static class WasteData extends isf.servlets.ExchangeStructure3
                    {
                        private int nInitialSimpleDefinition;        
                        
                        /** 
                         * Encapsulator constructor.
                         * @param strName the declared name.
                         * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                         * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                         */
                        protected WasteData(String strName, boolean bRepeatable, boolean bMandatory)
                        {
                            super(strName, bRepeatable, bMandatory);
                                // Seven variables at offsets 0 to 6, in this order. preaviso is
                                // the seventh, read as start + 6. expiration_date at start + 5 is
                                // the only one passed through the time zone conversion.
                                nInitialSimpleDefinition = 
                                    appendSimpleDefinitions(new ExchangeVariable[] 
                                    {
                                        new ExchangeVariable_String("description", "", true),
                                        new ExchangeVariable_String("id_waste_class", ""),
                                        new ExchangeVariable_String("id_waste_type", ""),
                                        new ExchangeVariable_String("id_waste_warehouse", ""),
                                        new ExchangeVariable_String("container_code", ""),
                                        new ExchangeVariable_DateTime("expiration_date", ""),
                                        new ExchangeVariable_Long("preaviso", "")                
                                    });
                        }
                    
                        /** Constructor. */
                        public WasteData()
                        {
                            // Repeatable, so one WasteDataContainer may carry several WasteData
                            // entries, each read by index.
                            this("WasteData", true, false);
                            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                        }
                                            
                        public String getDescription() throws InvalidRequest
                        {
                            // Cast to String because description is an ExchangeVariable_String.
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }
                        
                        /**
                         * Determine if exists description.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsDescription()
                        {
                            try
                            {
                                return getDescription() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public String getIdWasteClass() throws InvalidRequest
                        {
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                        }
                        
                        /**
                         * Determine if exists idWasteClass.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsIdWasteClass()
                        {
                            try
                            {
                                return getIdWasteClass() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public String getIdWasteType() throws InvalidRequest
                        {
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                        }
                        
                        /**
                         * Determine if exists idWasteType.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsIdWasteType()
                        {
                            try
                            {
                                return getIdWasteType() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public String getIdWasteWarehouse() throws InvalidRequest
                        {
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                        }
                        
                        /**
                         * Determine if exists idWasteWarehouse.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsIdWasteWarehouse()
                        {
                            try
                            {
                                return getIdWasteWarehouse() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public String getContainerCode() throws InvalidRequest
                        {
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                        }
                        
                        /**
                         * Determine if exists containerCode.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsContainerCode()
                        {
                            try
                            {
                                return getContainerCode() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        /** Reads the expiration date converted to the server time zone for the session user. */
                        public java.util.Date getExpirationDate() throws InvalidRequest
                        {
                            // Reads the raw date at start + 5 and converts it with the id of the
                            // user of the session written on this thread. So writeSession must have
                            // stored a session that has a user before this is called.
                            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenMamWasteWastesCodes__.THREAD_SESSION.get().getUser().getId());    
                        }
                        
                        /**
                         * Determine if exists expirationDate.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsExpirationDate()
                        {
                            try
                            {
                                // Goes through the converting getter, so this check also needs
                                // the thread's session to hold a user. Only InvalidRequest is turned into
                                // false; any other exception from the conversion still reaches the
                                // caller.
                                return getExpirationDate() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public Long getPreaviso() throws InvalidRequest
                        {
                            // Read raw as a Long at start + 6, with no conversion.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                        }
                        
                        /**
                         * Determine if exists preaviso.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsPreaviso()
                        {
                            try
                            {
                                return getPreaviso() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }
                    }
                }
                
                /** 
                 * Encapsulator for associationContainer complex value object.
                 */
                public static class AssociationContainer extends isf.servlets.ExchangeStructure3
                {
                    private int nInitialComplexDefinition;
                    
                    /** 
                     * Encapsulator constructor.
                     * @param strName the declared name.
                     * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                     * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                     */
                    protected AssociationContainer(String strName, boolean bRepeatable, boolean bMandatory)
                    {
                        super(strName, bRepeatable, bMandatory);
                            nInitialComplexDefinition = 
                                appendComplexDefinitions(new ExchangeStructure[] 
                                {
                                    new Association()
                                });
                    }
                
                    /** Constructor. */
                    public AssociationContainer()
                    {
                        this("AssociationContainer", false, false);
                        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                    }
                        
                    /**
                     * Read the number of association occurrences.
                     * @return the number of occurrences.
                     */
                    public int getAssociationCount() throws InvalidRequest
                    {
                        // Count of Association occurrences inside this container.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }
                    
                    /**
                     * Get the association at the specified occurrence.
                     * @param index The occurrence index.
                     * @return the  association occurrence at index.
                     */
                    public Association getAssociation(int index) throws InvalidRequest 
                    {
                        // index counts from 0 and should stay below getAssociationCount().
                        return (Association)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
                    }
                    
                    /**
                     * Indicate if association complex values object is present.
                     * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                     */
                    public boolean existsAssociation()
                    {
                        try
                        {
                            return getAssociationCount() > 0;
                        }
                        catch(InvalidRequest e)
                        {
                            return false;
                        }
                    }
                    
                    /** 
                     * Encapsulator for association complex value object.
                     */
                    public static class Association extends isf.servlets.ExchangeStructure3
                    {
                        private int nInitialSimpleDefinition;        
                        
                        /** 
                         * Encapsulator constructor.
                         * @param strName the declared name.
                         * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                         * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                         */
                        protected Association(String strName, boolean bRepeatable, boolean bMandatory)
                        {
                            super(strName, bRepeatable, bMandatory);
                                // The only variable, so active is start + 0 here. In
                                // CompanyAssociation, active sits at start + 1 instead.
                                nInitialSimpleDefinition = 
                                    appendSimpleDefinitions(new ExchangeVariable[] 
                                    {
                                        new ExchangeVariable_Long("active", "", true)                
                                    });
                        }
                    
                        /** Constructor. */
                        public Association()
                        {
                            // Repeatable, so AssociationContainer holds a counted list of
                            // Association entries.
                            this("Association", true, false);
                            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                        }
                                            
                        public Long getActive() throws InvalidRequest
                        {
                            // A null value counts as absent, so unboxing needs an existsActive
                            // check first.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }
                        
                        /**
                         * Determine if exists active.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsActive()
                        {
                            try
                            {
                                return getActive() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }
                    }
                }

                /**
                 * Encapsulator for companyAssociationList complex value object.
                 */
                public static class CompanyAssociationList extends isf.servlets.ExchangeStructure3
                {
                    private int nInitialComplexDefinition;

                    /**
                     * Encapsulator constructor.
                     * @param strName the declared name.
                     * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                     * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                     */
                    protected CompanyAssociationList(String strName, boolean bRepeatable, boolean bMandatory)
                    {
                        super(strName, bRepeatable, bMandatory);
                            nInitialComplexDefinition =
                                appendComplexDefinitions(new ExchangeStructure[]
                                {
                                    new CompanyAssociation()
                                });
                    }

                    /** Constructor. */
                    public CompanyAssociationList()
                    {
                        this("CompanyAssociationList", false, false);
                        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Read the number of companyAssociation occurrences.
                     * @return the number of occurrences.
                     */
                    public int getCompanyAssociationCount() throws InvalidRequest
                    {
                        // Count of CompanyAssociation occurrences.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }

                    /**
                     * Get the companyAssociation at the specified occurrence.
                     * @param index The occurrence index.
                     * @return the  companyAssociation occurrence at index.
                     */
                    public CompanyAssociation getCompanyAssociation(int index) throws InvalidRequest
                    {
                        // index counts from 0 and should stay below getCompanyAssociationCount().
                        return (CompanyAssociation)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
                    }

                    /**
                     * Indicate if companyAssociation complex values object is present.
                     * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                     */
                    public boolean existsCompanyAssociation()
                    {
                        try
                        {
                            return getCompanyAssociationCount() > 0;
                        }
                        catch(InvalidRequest e)
                        {
                            return false;
                        }
                    }

                    /**
                     * Encapsulator for companyAssociation complex value object.
                     */
                    public static class CompanyAssociation extends isf.servlets.ExchangeStructure3
                    {
                        private int nInitialSimpleDefinition;

                        /**
                         * Encapsulator constructor.
                         * @param strName the declared name.
                         * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                         * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                         */
                        protected CompanyAssociation(String strName, boolean bRepeatable, boolean bMandatory)
                        {
                            super(strName, bRepeatable, bMandatory);
                                // Offsets: id_w_company 0, active 1, date_renovation 2, preaviso
                                // 3. With a start of n, getPreaviso reads simpleDefinitions[n +
                                // 3].
                                nInitialSimpleDefinition =
                                    appendSimpleDefinitions(new ExchangeVariable[]
                                    {
                                        new ExchangeVariable_Long("id_w_company", "", true),
                                        new ExchangeVariable_Long("active", "", true),
                                        new ExchangeVariable_DateTime("date_renovation", "renovacion"),
                                        new ExchangeVariable_Long("preaviso", "")
                                    });
                        }

                        /** Constructor. */
                        public CompanyAssociation()
                        {
                            // Repeatable, so CompanyAssociationList holds a counted list of
                            // entries.
                            this("CompanyAssociation", true, false);
                            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                        }

                        public Long getIdWCompany() throws InvalidRequest
                        {
                            // Read as Long because id_w_company is an ExchangeVariable_Long.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }
                        
                        /**
                         * Determine if exists idWCompany.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsIdWCompany()
                        {
                            try
                            {
                                return getIdWCompany() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                         public Long getActive() throws InvalidRequest
                         {
                            // active is the second variable in this structure, hence start + 1.
                            // Association reads its own active at start + 0.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                         }

                        /**
                         * Determine if exists active.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                         public boolean existsActive()
                         {
                            try
                            {
                                return getActive() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        /** Reads the renovation date converted to the server time zone for the session user. */
                        public java.util.Date getDateRenovation() throws InvalidRequest
                        {
                            // This is the same conversion as getExpirationDate, here applied to
                            // date_renovation at start + 2. It also depends on the thread's session
                            // holding a user when it is called.
                            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenMamWasteWastesCodes__.THREAD_SESSION.get().getUser().getId());
                        }

                        /**
                         * Determine if exists date_renovation.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsDateRenovation()
                        {
                            try
                            {
                                // Like existsExpirationDate, this runs the time zone conversion.
                                // The result therefore depends on the session, and only InvalidRequest
                                // is mapped to false.
                                return getDateRenovation() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public Long getPreaviso() throws InvalidRequest
                        {
                            // preaviso at start + 3 is separate from the WasteData preaviso, which
                            // is read at start + 6 there.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                        }
                        
                        /**
                         * Determine if exists preaviso.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsPreaviso()
                        {
                            try
                            {
                                return getPreaviso() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }
                    }
                }

                /** 
                 * Encapsulator for defaultCodeList complex value object.
                 */
                public static class DefaultCodeList extends isf.servlets.ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;        
                    private int nInitialComplexDefinition;
                    
                    /** 
                     * Encapsulator constructor.
                     * @param strName the declared name.
                     * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                     * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                     */
                    protected DefaultCodeList(String strName, boolean bRepeatable, boolean bMandatory)
                    {
                        super(strName, bRepeatable, bMandatory);
                            // Simple and complex definitions keep separate start indexes. Here
                            // action is simple start + 0 and DefaultCode is complex start + 0.
                            nInitialSimpleDefinition = 
                                appendSimpleDefinitions(new ExchangeVariable[] 
                                {
                                    new ExchangeVariable_String("action", "If the action is I, the associations are deleted and re-created")                
                                });
                    
                            nInitialComplexDefinition = 
                                appendComplexDefinitions(new isf.servlets.ExchangeStructure[] {
                                    new DefaultCode()
                                });
                    }
                
                    /** Constructor. */
                    public DefaultCodeList()
                    {
                        this("DefaultCodeList", false, false);
                        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                    }
                        
                    /**
                     * Read the number of defaultCode occurrences.
                     * @return the number of occurrences.
                     */
                    public int getDefaultCodeCount() throws InvalidRequest
                    {
                        // Count of DefaultCode occurrences. It is independent of the list-level
                        // action.
                        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                    }
                    
                    /**
                     * Get the defaultCode at the specified occurrence.
                     * @param index The occurrence index.
                     * @return the  defaultCode occurrence at index.
                     */
                    public DefaultCode getDefaultCode(int index) throws InvalidRequest 
                    {
                        // index counts from 0 and should stay below getDefaultCodeCount().
                        return (DefaultCode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
                    }
                    
                    /**
                     * Indicate if defaultCode complex values object is present.
                     * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                     */
                    public boolean existsDefaultCode()
                    {
                        try
                        {
                            return getDefaultCodeCount() > 0;
                        }
                        catch(InvalidRequest e)
                        {
                            return false;
                        }
                    }
                    
                    public String getAction() throws InvalidRequest
                    {
                        // This action belongs to the list itself and is separate from
                        // Waste.getAction and Code.getAction.
                        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }
                    
                    /**
                     * Determine if exists action.
                     * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                     */
                    public boolean existsAction()
                    {
                        try
                        {
                            return getAction() != null;
                        }
                        catch(InvalidRequest e)
                        {
                            return false;
                        }
                    }
                    
                    /** 
                     * Encapsulator for defaultCode complex value object.
                     */
                    public static class DefaultCode extends isf.servlets.ExchangeStructure3
                    {
                        private int nInitialSimpleDefinition;        
                        
                        /** 
                         * Encapsulator constructor.
                         * @param strName the declared name.
                         * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                         * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                         */
                        protected DefaultCode(String strName, boolean bRepeatable, boolean bMandatory)
                        {
                            super(strName, bRepeatable, bMandatory);
                                // Offsets: id_w_code 0, description 1, id_was_type_code 2. Each
                                // getter reads its own offset independently of the others.
                                nInitialSimpleDefinition = 
                                    appendSimpleDefinitions(new ExchangeVariable[] 
                                    {
                                        new ExchangeVariable_Long("id_w_code", "It only appears if this is an existing code."),
                                        new ExchangeVariable_String("description", "It only appears if this is a new code."),    
                                        new ExchangeVariable_String("id_was_type_code", "")                
                                    });
                        }
                    
                        /** Constructor. */
                        public DefaultCode()
                        {
                            // Repeatable, so DefaultCodeList holds a counted list of DefaultCode
                            // entries.
                            this("DefaultCode", true, false);
                            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                        }
                                            
                        public Long getIdWCode() throws InvalidRequest
                        {
                            // Long because id_w_code is an ExchangeVariable_Long. It may be null,
                            // as in existsIdWCode.
                            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                        }
                        
                        /**
                         * Determine if exists idWCode.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsIdWCode()
                        {
                            try
                            {
                                return getIdWCode() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public String getDescription() throws InvalidRequest
                        {
                            // String at offset 1. It is read independently of id_w_code.
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                        }
                        
                        /**
                         * Determine if exists description.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsDescription()
                        {
                            try
                            {
                                return getDescription() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }

                        public String getIdWasTypeCode() throws InvalidRequest
                        {
                            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                        }
                        
                        /**
                         * Determine if exists idWasTypeCode.
                         * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                         */
                        public boolean existsIdWasTypeCode()
                        {
                            try
                            {
                                return getIdWasTypeCode() != null;
                            }
                            catch(InvalidRequest e)
                            {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Encapsulator for codeList complex value object.
         */
        public static class CodeList extends isf.servlets.ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            /**
             * Encapsulator constructor.
             * @param strName the declared name.
             * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
             * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
             */
            protected CodeList(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                nInitialComplexDefinition =
                    appendComplexDefinitions(new ExchangeStructure[]
                        {
                            new Code()
                        });
            }

            /** Constructor. */
            public CodeList()
            {
                this("CodeList", false, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            /**
             * Read the number of code occurrences.
             * @return the number of occurrences.
             */
            public int getCodeCount() throws InvalidRequest
            {
                // Count of Code occurrences.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Get the code at the specified occurrence.
             * @param index The occurrence index.
             * @return the  code occurrence at index.
             */
            public Code getCode(int index) throws InvalidRequest
            {
                // index counts from 0 and should stay below getCodeCount().
                return (Code)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
            }

            /**
             * Indicate if code complex values object is present.
             * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
             */
            public boolean existsCode()
            {
                try
                {
                    // An empty list and a list that fails to read both give false.
                    return getCodeCount() > 0;
                }
                catch(InvalidRequest e)
                {
                    return false;
                }
            }

            /**
             * Encapsulator for code complex value object.
             */
            public static class Code extends isf.servlets.ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                /**
                 * Encapsulator constructor.
                 * @param strName the declared name.
                 * @param bRepeatable <b>true</b> if this structure can be repeated and otherwise <b>false</b>.
                 * @param bMandatory <b>true</b> if it is a mandatory structure and otherwise <b>false</b>.
                 */
                protected Code(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                        // Nine variables at offsets 0 to 8; getIdNode reads start + 8. The last
                        // four are optional and, by their definitions, apply only to LER codes.
                        nInitialSimpleDefinition =
                            appendSimpleDefinitions(new ExchangeVariable[]
                            {
                                new ExchangeVariable_Long("id_w_code", "", true),
                                new ExchangeVariable_String("action", "I , D and U. Added action for update density_values", true),
                                new ExchangeVariable_String("description", "", true),
                                new ExchangeVariable_String("id_was_type_code", ""),
                                new ExchangeVariable_Long("optimist_lock", "", true),
                                new ExchangeVariable_Long("id_w_code_value", "Appears to update density value. Only LER codes"),
                                new ExchangeVariable_Double("density_value", "Value for density. Only LER codes"),
                                new ExchangeVariable_Long("opt_lock_dens", "Optimist lock for density. Only LER codes"),
                                new ExchangeVariable_String("id_node", "Node to associate density value")
                            });
                }

                /** Constructor. */
                public Code()
                {
                    // Repeatable, so CodeList holds a counted list of Code entries.
                    this("Code", true, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                }

                public Long getIdWCode() throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Determine if exists idWCode.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsIdWCode()
                {
                    try
                    {
                        return getIdWCode() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public String getAction() throws InvalidRequest
                {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Determine if exists action.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsAction()
                {
                    try
                    {
                        return getAction() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public String getDescription() throws InvalidRequest
                {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Determine if exists description.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsDescription()
                {
                    try
                    {
                        return getDescription() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public String getIdWasTypeCode() throws InvalidRequest
                {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                /**
                 * Determine if exists idWasTypeCode.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsIdWasTypeCode()
                {
                    try
                    {
                        return getIdWasTypeCode() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public Long getOptimistLock() throws InvalidRequest
                {
                    // This optimist_lock at start + 4 is distinct from opt_lock_dens at start + 7,
                    // which the definitions tie to the density value.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                /**
                 * Determine if exists optimistLock.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsOptimistLock()
                {
                    try
                    {
                        return getOptimistLock() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public Long getIdWCodeValue() throws InvalidRequest
                {
                    // Optional Long at start + 5, listed for density updates of LER codes.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                /**
                 * Determine if exists idWCodeValue.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsIdWCodeValue()
                {
                    try
                    {
                        return getIdWCodeValue() != null;
                    }
                    catch(InvalidRequest e)
                    {
                            return false;
                    }
                }

                public Double getDensityValue() throws InvalidRequest
                {
                    // Double because density_value is an ExchangeVariable_Double. It may be null,
                    // so unboxing needs a check.
                    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                /**
                 * Determine if exists densityValue.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsDensityValue()
                {
                    try
                    {
                        return getDensityValue() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public Long getOptLockDens() throws InvalidRequest
                {
                    // Read at start + 7, separate from the general optimist_lock at start + 4.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                /**
                 * Determine if exists optLockDens.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsOptLockDens()
                {
                    try
                    {
                        return getOptLockDens() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

                public String getIdNode() throws InvalidRequest
                {
                    // String at start + 8, the last of the nine variables.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                /**
                 * Determine if exists idNode.
                 * @return <b>true</b> if it is present at request and can read it, otherwise <b>false</b>.
                 */
                public boolean existsIdNode()
                {
                    try
                    {
                        return getIdNode() != null;
                    }
                    catch(InvalidRequest e)
                    {
                        return false;
                    }
                }

            }
        }
    }
}
