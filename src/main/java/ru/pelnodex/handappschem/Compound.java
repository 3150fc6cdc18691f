package ru.pelnodex.handappschem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelnodex.handappschem.Constants.ERROR_CODE;
import ru.pelnodex.handappschem.Constants.TARGET;
import ru.pelnodex.handappserrors.Info;

/**
 * Класс реализует функциональность химического соединения.
 */
public class Compound
{

	private double _CoefMath = 0;

	private String _CoefUI = "";

	private final char RoundBracketOpen = "(".charAt(0);

	private final char RoundBracketClose = ")".charAt(0);

	private final char SquareBracketOpen = "[".charAt(0);

	private final char SquareBracketClose = "]".charAt(0);

	private String _Formula = "";

	private String _FormulaHTML = "";

	private List<ru.pelnodex.handappserrors.Error> _Errors = new ArrayList<ru.pelnodex.handappserrors.Error>();

	private Map<String, Integer> _ElementList = new HashMap<String, Integer>();


	/**
	 * Инициализация экземпляра класса Compound.
	 * @param aFormula Формула химического соединения.
	 */
	public Compound(String aFormula)
	{
		ParseFormula(aFormula);
	}


	/**
	 * Получение списка ошибок заполнения данных.
	 *
	 * @return Список ошибок.
	 */
	public List<ru.pelnodex.handappserrors.Error> Errors()
	{
		return _Errors;
	}


	/**
	 * Формула соединения в виде текста.
	 *
	 * @return Формула соединения.
	 */
	public String Formula()
	{
		return _Formula;
	}


	/**
	 * Формула соединения в виде HTML строки.
	 *
	 * @return Формула соединения.
	 */
	public String FormulaHTML()
	{
		_FormulaHTML = "";

		final char[] chars = _Formula.toCharArray();

		for (int i = 0; i<chars.length; i++)
		{
			if (Character.isDigit(chars[i]))
			{
				// Each digit gets its own tag, so "C12" becomes "C<sub>1</sub><sub>2</sub>". Every
				// digit is an index here because the leading coefficient was stripped during
				// parsing.
				_FormulaHTML += "<sub>" + chars[i] + "</sub>";
			}
			else
			{
				_FormulaHTML += chars[i];
			}
		}

		return _FormulaHTML;
	}


	/**
	 * Возвращает числовое значение коэффициента перед соединением.
	 *
	 * @return Коэффициент перед соединением.
	 */
	public double CoefMath()
	{
		return _CoefMath;
	}


	/**
	 * Возвращает отображаемое значение коэффициента перед соединением.
	 *
	 * @return Коэффициент перед соединением.
	 */
	public String CoefUI()
	{
		return _CoefUI;
	}


	/**
	 * Установка коэффициента перед соединением.
	 *
	 * @param aCoef Коэффициент перед соединением.
	 */
	public void SetCoef(double aCoef)
	{
		_CoefMath = aCoef;

		// The sign is kept in CoefMath but dropped from the display, so -2.0 shows "2" and 0.5
		// shows "0.5".
		double coef_abs = Math.abs(aCoef);

		// coef_abs целое ?
		if (Math.floor(coef_abs) == coef_abs)
		{
			_CoefUI = String.valueOf(Math.round(coef_abs));
		}
		else
		{
			_CoefUI = String.valueOf(coef_abs);
		}

		// Коэффициет 1 не выводится.
		if (_CoefUI.equals("1"))
		{
			// Both 1 and -1 display as an empty string.
			_CoefUI = "";
		}
	}


	/**
	 * Возвращает элементы, из которых состоит соединение.
	 *
	 * @return Список элементов.
	 */
	public Map<String, Integer> ElementList()
	{
		return _ElementList;
	}


	/**
	 * Проверка корректности ввода формулы соединения.
	 */
	private void ParseFormula(String aFormula)
	{
		// Errors are reset so a parse reports only its own problems.
		_Errors = new ArrayList<ru.pelnodex.handappserrors.Error>();

		/**
		 * Удаляем пробелы, обрезк начальную и конечную.
		 */
		String trueFormula = aFormula.trim();

		/**
		 * Удаляем цифры в начале формулы (коэффициент перед соединением).
		 */
		int start = 0;

		// The leading coefficient digits are discarded here, not stored. Only SetCoef sets the
		// coefficient.
		while (start<trueFormula.length() && Character.isDigit(trueFormula.charAt(start)))
		{
			start += 1;
		}

		if (start>0)
		{
			trueFormula = trueFormula.substring(start);
		}

		/**
		 * Проверяем формулу на длину. Допустимо также отсутствие формулы.
		 */
		if (trueFormula.length() == 0)
		{
			// A formula that is empty or only digits is accepted with no error, leaving Formula
			// and ElementList empty.
			return;
		}

		/**
		 * Шаг 1. Проверяем ввод на недопустимые знаки.
		 *        Любые буквы и цифры, а также скобки () [] разрешены.
		 */
		Pattern check_invalid_symbols = Pattern.compile("[a-zA-Z0-9)(\\]\\[]+");
		final Matcher search_invalid_symbols = check_invalid_symbols.matcher(trueFormula);

		// matches() tests the whole string, so a single character outside the set rejects the
		// formula.
		if (!search_invalid_symbols.matches())
		{
			_Errors.add(new ru.pelnodex.handappserrors.Error(ERROR_CODE.INVALID_SYMBOLS.name(), TARGET.FORMULA.name(), trueFormula));
			return;
		}

		/**
		 * Шаг 2. Проверяем ввод на пустые скобки.
		 */
		if (trueFormula.contains("()") || trueFormula.contains("[]"))
		{
			_Errors.add(new ru.pelnodex.handappserrors.Error(ERROR_CODE.EMPTY_BRACKETS.name(), TARGET.FORMULA.name(), trueFormula));
			return;
		}

		/**
		 * Шаг 3. Проверяем ввод на несоответствие скобок.
		 */
		final char[] chars = trueFormula.toCharArray();

		if (!CheckBrackets(chars))
		{
			_Errors.add(new ru.pelnodex.handappserrors.Error(ERROR_CODE.INVALID_BRACKETS.name(), TARGET.FORMULA.name(), trueFormula));
			return;
		}

		/**
		 * Шаг 4. Все первые символы элементов должны быть прописные.
		 */
		boolean flag_symbol = true;

		// Upper-cases only the first letter of each run of letters and leaves the rest as typed,
		// so "h2o" becomes "H2O" but "nacl" becomes the single token "Nacl".
		for (int i = 0; i<chars.length; i++)
		{
			if (Character.isLetter(chars[i]))
			{
				if (flag_symbol)
				{
					chars[i] = Character.toUpperCase(chars[i]);
				}

				flag_symbol = false;
			}
			else
			{
				flag_symbol = true;
			}
		}

		final String true_formula1 = String.valueOf(chars);

		/**
		 * Шаг 5. Удаляем из формулы скобки с индексом 1.
		 */
		String clear_formula = "";
		ArrayList<Integer> skipflags = new ArrayList<Integer>();

		// Drops a round pair whose closing bracket has no digit after it, so "(OH)" leaves "OH"
		// while "(OH)2" keeps its brackets. Square brackets always stay.
		for (int x = 0; x<chars.length; x++)
		{
			if (chars[x] == RoundBracketOpen)
			{
				int couter_open = 1;
				int couter_close = 0;

				for (int y = x + 1; y<chars.length; y++)
				{
					if (chars[y] == RoundBracketOpen)
					{
						couter_open += 1;
					}
					else if (chars[y] == RoundBracketClose)
					{
						couter_close += 1;

						if (couter_close == couter_open)
						{
							if (y + 1 != chars.length)
							{
								if (Character.isDigit(chars[y + 1]))
								{
									break;
								}
							}

							skipflags.add(y);
							skipflags.add(x);
							break;
						}
					}
				}
			}

			// Positions are marked above before this check, so the opening bracket at x is already
			// skipped in the same pass.
			if (!skipflags.contains(x))
			{
				clear_formula += chars[x];
			}
		}

		/**
		 * Шаг 6. Проверяем на неизвестные элементы.
		 */
		// Шаблон для поиска обозначения элемента.
		Pattern check_element = Pattern.compile(MendeleevElement.ELEMENT_PATTERN);
		Matcher current_element = check_element.matcher(clear_formula);

		// Получаем список доступных элементов.
		List<String> elements = MendeleevTable.ElementLabels();

		// Цикл обработки соединений.
		while (current_element.find())
		{
			// Если элемент не найден в таблице Менделеева, добавляем ошибку и переходим к следующему.
			if (!elements.contains(current_element.group()))
			{
				// Unknown elements are reported and skipped, so one pass lists all of them.
				ru.pelnodex.handappserrors.Error error = new ru.pelnodex.handappserrors.Error(ERROR_CODE.UNKNOWN_ELEMENTS.name());
				error.Info.add(new Info(TARGET.ELEMENT.name(), current_element.group()));
				error.Info.add(new Info(TARGET.FORMULA.name(), clear_formula));
				_Errors.add(error);
				continue;
			}

			/**
			 * Шаг 8. Обрабатываем индекс самого элемента.
			 */
			int elemenet_index = 1;

			if (current_element.end()<clear_formula.length())
			{
				if (Character.isDigit(clear_formula.charAt(current_element.end())))
				{
					elemenet_index *= CutIndex(clear_formula, current_element.end());
				}
			}

			// A zero index is reported, but the element is still counted and parsing goes on.
			if (elemenet_index == 0)
			{
				ru.pelnodex.handappserrors.Error error = new ru.pelnodex.handappserrors.Error(ERROR_CODE.NULL_INDEX.name());
				error.Info.add(new Info(TARGET.ELEMENT.name(), current_element.group()));
				error.Info.add(new Info(TARGET.FORMULA.name(), clear_formula));
				_Errors.add(error);
			}

			/**
			 * Шаг 9. Обрабатываем индекс скобок.
			 */
			/**
			 * Алгоритм:
			 *
			 * Проверяем количество открытых и не закрытых скоб перед найденным элементом.
			 * Пока количество больше 0, ищем закрывающие скобки после найденного элемента.
			 * После каждой найденной скобки ищем индекс. Если его нет, используем 1.
			 *
			 */
			int couter_round_open = 0;
			int couter_square_open = 0;

			for (int i = 0; i<current_element.start(); i++)
			{
				if (clear_formula.charAt(i) == RoundBracketOpen)
				{
					couter_round_open += 1;
				}
				else if (clear_formula.charAt(i) == RoundBracketClose)
				{
					couter_round_open -= 1;
				}
				else if (clear_formula.charAt(i) == SquareBracketOpen)
				{
					couter_square_open += 1;
				}
				else if (clear_formula.charAt(i) == SquareBracketClose)
				{
					couter_square_open -= 1;
				}
			}

			int x = current_element.end();
			int couter_inner_open = 0;

			// Multiplies by the index after each closing bracket met while its kind still has
			// unclosed brackets counted before the element, so in "[Fe(CN)6]4" carbon gets 6 * 4 =
			// 24 and iron gets 4. A group opened after the element is passed over up to its own
			// closing bracket, so in "(H(OH)2)3" the first hydrogen gets 3.
			while (couter_round_open>0 || couter_square_open>0)
			{
				boolean flag = false;

				if (clear_formula.charAt(x) == RoundBracketOpen || clear_formula.charAt(x) == SquareBracketOpen)
				{
					couter_inner_open += 1;
				}
				else if (couter_inner_open>0 && (clear_formula.charAt(x) == RoundBracketClose || clear_formula.charAt(x) == SquareBracketClose))
				{
					couter_inner_open -= 1;
				}
				else if (couter_round_open>0 && clear_formula.charAt(x) == RoundBracketClose)
				{
					couter_round_open -= 1;
					flag = true;
				}
				else if (couter_square_open>0 && clear_formula.charAt(x) == SquareBracketClose)
				{
					couter_square_open -= 1;
					flag = true;
				}

				/**
				 * Проверяем индекс.
				 */
				if (flag)
				{
					if (x + 1<clear_formula.length())
					{
						if (Character.isDigit(clear_formula.charAt(x + 1)))
						{
							elemenet_index *= CutIndex(clear_formula, x + 1);
						}
						else
						{
							elemenet_index *= 1;
						}
					}
					else
					{
						elemenet_index *= 1;
					}
				}

				x += 1;
			}

			// A repeated element adds up, so "CH3COOH" gives C 2, H 4, O 2.
			if (_ElementList.containsKey(current_element.group()))
			{
				_ElementList.put(current_element.group(), _ElementList.get(current_element.group()) + elemenet_index);
			}
			else
			{
				_ElementList.put(current_element.group(), elemenet_index);
			}
		}

		// Any error leaves Formula unset, even though ElementList may already hold partial counts.
		if (Errors().size()>0)
		{
			return;
		}

		if (_ElementList.size() == 0)
		{
			_Errors.add(new ru.pelnodex.handappserrors.Error(ERROR_CODE.NO_ELEMENTS.name(), TARGET.FORMULA.name(), clear_formula));
			return;
		}

		// The stored formula has first letters upper-cased and no unindexed round brackets.
		_Formula = clear_formula;
	}


	/**
	 * Получаем индекс позиции.
	 *
	 * @param aFormula Формула.
	 * @param aStart   Позиция курсора после элемента.
	 *
	 * @return Индекс.
	 */
	private int CutIndex(String aFormula, int aStart)
	{
		// aStart must point at a digit. All following digits are read, so "C12H" from position 1
		// gives 12. Integer.parseInt throws NumberFormatException for a value above
		// Integer.MAX_VALUE.
		String index = String.valueOf(aFormula.charAt(aStart));

		for (int y = aStart + 1; y<aFormula.length(); y++)
		{
			if (Character.isDigit(aFormula.charAt(y)))
			{
				index += String.valueOf(aFormula.charAt(y));
			}
			else
			{
				break;
			}
		}

		return Integer.parseInt(index);
	}


	/**
	 * Проверка расстановки скобок. Способ подходит для проверки вложенных скобок.
	 *
	 * @param aSymblos Массив символов.
	 *
	 * @return Признак соответствия скобок.
	 */
	private boolean CheckBrackets(char[] aSymblos)
	{
		// Индексы скобок.
		int round_brackets = 0;
		int square_brackets = 0;

		// Each kind is counted on its own. A closing bracket with no open one of its kind fails at
		// once, and both counts must end at zero.
		for (int i = 0; i<aSymblos.length; i++)
		{
			if (aSymblos[i] == RoundBracketOpen)
			{
				round_brackets += 1;
			}
			else if (aSymblos[i] == RoundBracketClose)
			{
				round_brackets -= 1;

				if (round_brackets<0)
				{
					return false;
				}
			}

			if (aSymblos[i] == SquareBracketOpen)
			{
				square_brackets += 1;
			}
			else if (aSymblos[i] == SquareBracketClose)
			{
				square_brackets -= 1;

				if (square_brackets<0)
				{
					return false;
				}
			}
		}

		if (round_brackets == 0 && square_brackets == 0)
		{
			return true;
		}

		return false;
	}

}
