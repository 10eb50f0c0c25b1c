package obbevia;

/**
 * One named number set as ResultCache keeps it: its id (the mask of its numbers, as text), its name,
 * the count of its numbers and an edit status (0 = as loaded).
 */
public class EntryRecord
{
	String id;

	String name;

	long amount;

	int status;
}
