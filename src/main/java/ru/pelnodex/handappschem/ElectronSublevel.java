package ru.pelnodex.handappschem;

/**
 * Класс реализует функциональность электронного уровня.
 *
 * Формат ввода: первая цифра обозначает уровень, их 7 у Менделеева.
 * Вторая буква обозначает тип уровня, 4 типа s,p,d,f.
 * Количество электронов на уровне от 1 до 14.
 *
 */
public class ElectronSublevel
{

	private int _LevelIndex = 0;

	private String _Type = "";

	private int _CountElectron = 0;

	private boolean _IsFill = false;


	/**
	 * Инициализация экземпляра класса ElectronSublevel.
	 *
	 * @param elect_sublevel_value Строка типа подуровня.
	 */
	public ElectronSublevel(String elect_sublevel_value)
	{
		String pure_value = elect_sublevel_value.trim();

		// Определяем уровень
		_LevelIndex = Integer.parseInt(String.valueOf(pure_value.charAt(0)));

		// Определяем тип
		_Type = String.valueOf(pure_value.charAt(1));

		// Количество электронов.
		_CountElectron = Integer.parseInt(pure_value.substring(2, pure_value.length()));
	}


	/**
	 * Тип подуровня : s, p, d, f.
	 *
	 * @return Тип подуровня.
	 */
	public String Type()
	{
		return _Type;
	}


	/**
	 * Строковое обозначение подуровня.
	 *
	 * @return Определение уровня: Уровень + Тип + Количество электронов.
	 */
	public String Label()
	{
		return String.valueOf(LevelIndex()) + Type() + CountElectron();
	}


	/**
	 * Признак заполнения уровня всеми электронами.
	 *
	 * @return Признак заполнения.
	 */
	public boolean IsFill()
	{
		// Full means two electrons per cell, so "3d10" is full with 5 * 2 = 10. An unknown type
		// has 0 cells, so it counts as full only at zero electrons.
		return _CountElectron == CountCells(_Type) * 2;
	}


	/**
	 * Уровень подуровня.
	 *
	 * @return Номер уровня.
	 */
	public int LevelIndex()
	{
		return _LevelIndex;
	}


	/**
	 * Возвращает количество электронов на уровне.
	 *
	 * @return Количество электронов.
	 */
	public int CountElectron()
	{
		return _CountElectron;
	}


	/**
	 * Добавляет в уровень электрон.
	 * Увеличивает счетчик электронов на 1.
	 */
	public void AddElectron()
	{
		_CountElectron += 1;
	}


	/**
	 * Удаляет с уровня электрон.
	 * Уменьшает счетчик электронов на 1.
	 */
	public void RemoveElectron()
	{
		_CountElectron -= 1;
	}


	/**
	 * Возвращает количество ячеек в подуровне.
	 * <p>
	 * s ( одна ячейка )
	 * p ( три ячейки )
	 * d ( пять ячеек )
	 * f ( семь ячеек )
	 *
	 * @param aTypeCode Тип подуровня ( s, p, d или f )
	 *
	 * @return Целое число.
	 */
	public static Integer CountCells(String aTypeCode)
	{
		// The type match is case-sensitive, so "S" gives 0.
		return aTypeCode.equals("s") ? 1 :
			aTypeCode.equals("p") ? 3 :
				aTypeCode.equals("d") ? 5 :
					aTypeCode.equals("f") ? 7 : 0;
	}

}
