package unnamed;

/** What a ScopeNode links to: another node, or an end marker. */
public interface ScopeStore {
}
