package unnamed;

/** A node of a linked chain of scopes; FunctionDispatcher case 6 follows its link to the next node. */
public class ScopeNode implements ScopeStore {
    public ScopeStore _linkStore;
}
