// Stand-in for the RuStore client's signed-in account lookup: without the RuStore app nobody is signed in.
package purchase

class AccountResolver {
    class Account(val id: String)

    suspend fun resolveToken(): Account? = null
}
