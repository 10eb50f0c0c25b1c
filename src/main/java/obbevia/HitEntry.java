package obbevia;

/**
 * One row of the hit list: the index of the combination and its count,
 * as a stored record holds them (int index, long count).
 */
class HitEntry
{
	int index;

	long count;
}
